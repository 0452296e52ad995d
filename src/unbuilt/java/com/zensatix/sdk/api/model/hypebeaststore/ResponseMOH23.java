/*
 * Gson model of a response whose data key holds a ConfigHBX23. It adds only that field to what
 * Alternative declares.
 */
package com.zensatix.sdk.api.model.hypebeaststore;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.Alternative;
import com.zensatix.sdk.api.model.hypebeaststore.config.ConfigHBX23;

import java.io.Serializable;

public class ResponseMOH23 extends Alternative implements Serializable{
    /**
     * Null when the response JSON has no data key.
     */
    @SerializedName("data")
    protected ConfigHBX23 responseData;

    public ConfigHBX23 getResponseData() {
        return responseData;
    }

    public void setResponseData(ConfigHBX23 responseData) {
        this.responseData = responseData;
    }
}
