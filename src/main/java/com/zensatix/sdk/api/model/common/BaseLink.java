package com.zensatix.sdk.api.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BaseLink implements Serializable {
    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /** The url, read as the source of an image size. */
    public String getSourceUrl() {
        return url;
    }
}
