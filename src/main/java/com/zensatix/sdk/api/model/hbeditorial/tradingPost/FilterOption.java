/*
 * Gson model of one filter in a trading-post listing: a key, a label, whether several options can
 * be picked together, and the options themselves as key and label pairs.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FilterOption implements Serializable {
    @SerializedName("key")
    public String key;

    @SerializedName("label")
    public String label;

    /**
     * This is a primitive, so a filter whose JSON lacks multiple_select reads as single-choice
     * (false).
     */
    @SerializedName("multiple_select")
    public boolean isMultipleSelect;

    /**
     * Null when the options key is absent. Each Option pairs a key with its label.
     */
    @SerializedName("options")
    public List<Option> options;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isMultipleSelect() {
        return isMultipleSelect;
    }

    public void setMultipleSelect(boolean isMultipleSelect) {
        this.isMultipleSelect = isMultipleSelect;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

}
