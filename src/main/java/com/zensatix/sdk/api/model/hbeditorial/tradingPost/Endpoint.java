/*
 * Gson model of a request target: the href, plus the EndpointParams that name the year, month and
 * day placeholders inside it, which a picked date replaces.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Map;

public class Endpoint implements Serializable {
    @SerializedName("href")
    public String href;

    @SerializedName("params")
    public EndpointParams params;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public EndpointParams getParams() {
        return params;
    }

    public void setParams(EndpointParams params) {
        this.params = params;
    }

}
