/*
 * A key and its display label, read by Gson from "key" and "label". It has only getters and
 * setters, and either field is null when its key is absent from the JSON.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Option implements Serializable {
    @SerializedName("key")
    public String key;

    @SerializedName("label")
    public String label;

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

}
