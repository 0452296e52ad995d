/*
 * Gson model of one entry in the drops feed chooser: a key, a label, a type, and the Endpoint to
 * load, all read from the same JSON object.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DropsNavigationItem implements Serializable {
    @SerializedName("key")
    public String key;

    @SerializedName("label")
    public String label;

    @SerializedName("type")
    public String type;

    /**
     * Holds the href to request and, in params, the date placeholders that href carries. It is
     * null when the endpoint key is absent.
     */
    @SerializedName("endpoint")
    public Endpoint endpoint;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

}
