/*
 * Gson model of one menu or tab entry, with display text, link, name, image and type strings.
 * HBMobileConfig uses it for categories and homepage tabs, and PostsResponse uses it for a
 * category's tabs.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MenuItem implements Serializable {
    @SerializedName("display")
    public String display;

    /**
     * Taken as the raw string from the JSON; nothing here resolves it against a base.
     */
    @SerializedName("href")
    public String href;

    @SerializedName("name")
    public String name;

    @SerializedName("image")
    public String image;

    /**
     * A free string; nothing here checks it against a fixed set of values.
     */
    @SerializedName("type")
    public String type;

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
