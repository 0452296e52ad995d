/*
 * Gson model of one ad targeting pair. All of the pair's values are kept together in a single
 * string.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AdTargetingObject implements Serializable {
    @SerializedName("key")
    public String key;

    @SerializedName("value")
    public String value;

    public AdTargetingObject() {
    }

    /** A key with its values, kept comma-separated as the API sends them. */
    public AdTargetingObject(String key, java.util.List<String> values) {
        this.key = key;
        // For example, key "section" with the values ["news", "tech"] stores the value
        // "news,tech".
        this.value = String.join(",", values);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
