/*
 * Holds a video channel's display text, image string and url string as Gson maps them from the
 * keys "display", "image" and "url", with a getter and setter per field and null for any key the
 * JSON lacks.
 */
package com.zensatix.sdk.api.model.hbeditorial.videos;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VideoChannel implements Serializable {
    @SerializedName("display")
    public String display;

    @SerializedName("image")
    public String image;

    @SerializedName("url")
    public String url;

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
