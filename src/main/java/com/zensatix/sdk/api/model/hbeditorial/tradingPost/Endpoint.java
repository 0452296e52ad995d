package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Map;

public class Endpoint implements Serializable {
    @SerializedName("href")
    public String href;

    @SerializedName("params")
    public Map<String,String> params;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public Map<String,String> getParams() {
        return params;
    }

    public void setParams(Map<String,String> params) {
        this.params = params;
    }

}
