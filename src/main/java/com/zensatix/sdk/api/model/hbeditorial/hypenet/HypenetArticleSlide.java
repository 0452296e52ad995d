/*
 * Gson model of one slide in a Hypenet post: a template name, an image and text, a link, an
 * optional button, media, and styling values.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.hbeditorial.Medium;
import java.io.Serializable;

public class HypenetArticleSlide implements Serializable {
    @SerializedName("template")
    public String template;

    @SerializedName("image")
    public String image;

    @SerializedName("text")
    public String text;

    @SerializedName("href")
    public String href;

    @SerializedName("button_config")
    public ButtonConfig buttonConfig;

    /**
     * media and backgroundImage are both Medium objects, while image is a plain string.
     */
    @SerializedName("media")
    public Medium media;

    /**
     * Starts as an empty string, so a response without the description key leaves it empty instead
     * of null. It has no accessor and is read through the public field, as are fontSize and
     * backgroundImage.
     */
    @SerializedName("description")
    public String description = "";

    @SerializedName("font_size")
    public String fontSize;

    @SerializedName("background_image")
    public Medium backgroundImage;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public ButtonConfig getButtonConfig() {
        return buttonConfig;
    }

    public void setButtonConfig(ButtonConfig buttonConfig) {
        this.buttonConfig = buttonConfig;
    }

    public Medium getMedia() {
        return media;
    }

    public void setMedia(Medium media) {
        this.media = media;
    }

}
