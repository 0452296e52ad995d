/*
 * Gson model of a button's label and target link, carried by a Hypenet slide as button_config.
 * Both are plain strings that may be null.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ButtonConfig implements Serializable {
    @SerializedName("text")
    public String text;

    @SerializedName("url")
    public String url;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
