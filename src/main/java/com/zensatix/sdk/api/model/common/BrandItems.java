/*
 * Gson model of one brand in a brand widget break. It reads the "name", "url" and "image" keys as
 * plain strings. WidgetBreakBrand holds a list of these.
 */
package com.zensatix.sdk.api.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BrandItems implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("url")
    public String url;

    @SerializedName("image")
    public String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
