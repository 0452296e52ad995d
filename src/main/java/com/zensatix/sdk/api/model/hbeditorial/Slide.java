/*
 * Gson model of one slide: a link, an image, several text fields, a background image, a sponsor
 * link and its own links object. Each field maps to the JSON key in its annotation and is read or
 * replaced through a matching getter and setter, with no checks and no derived values.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Slide implements Serializable {
    /**
     * The slide's target link. It is null when the href key is absent.
     */
    @SerializedName("href")
    public String href;

    @SerializedName("image")
    public String image;

    @SerializedName("text")
    public String text;

    /**
     * text, excerpt, title and description are four separate string keys. None falls back to
     * another, so each may be null on its own.
     */
    @SerializedName("excerpt")
    public String excerpt;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("background_image")
    public String backgroundImage;

    /**
     * A Link object naming the sponsor. It is separate from links below, which maps the _links key
     * to a LinkSingle.
     */
    @SerializedName("presented_by")
    public Link presentedBy;

    @SerializedName("_links")
    public LinkSingle links;

    /**
     * This is a primitive, so it is false when the key is absent. The getter keeps the is prefix,
     * and the setter is setOpenInAppBrowser.
     */
    @SerializedName("open_in_app_browser")
    public boolean isOpenInAppBrowser;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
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

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public Link getPresentedBy() {
        return presentedBy;
    }

    public void setPresentedBy(Link presentedBy) {
        this.presentedBy = presentedBy;
    }

    public LinkSingle getLinks() {
        return links;
    }

    public void setLinks(LinkSingle links) {
        this.links = links;
    }

    public boolean isOpenInAppBrowser() {
        return isOpenInAppBrowser;
    }

    public void setOpenInAppBrowser(boolean isOpenInAppBrowser) {
        this.isOpenInAppBrowser = isOpenInAppBrowser;
    }

}
