/*
 * Serializable per-post model filled from JSON, made of simple getters and setters plus one
 * derived check, hasGallery. Missing JSON values leave fields null, except tags, which starts as
 * an empty list, and openInApp, a primitive that defaults to false.
 */
package com.zensatix.sdk.api.model.popbees;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.popbees.gallery.GalleryEntry;
import com.zensatix.sdk.api.model.popbees.posts.Tag;

import java.io.Serializable;
import java.util.ArrayList;

public class PopbeeSpecific implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it stops instances serialized earlier from
     * being read back.
     */
    private static final long serialVersionUID = 1185351837911818936L;

    @SerializedName("source")
    protected PostSource source;

    /**
     * Starts empty so getTags returns a list when the key is absent, but a JSON null or
     * setTags(null) still makes it null.
     */
    @SerializedName("tags")
    protected ArrayList<Tag> tags = new ArrayList<>();


    @SerializedName("custom_post_template")
    protected String customPostTemplate;

    /**
     * Stays null when absent, and hasGallery treats null and an empty list alike.
     */
    @SerializedName("gallery")
    protected ArrayList<GalleryEntry> gallery;

    @SerializedName("video_source")
    protected String videoEmbeddedSource;

    @SerializedName("thumbnail")
    protected String thumbnail;

    /**
     * Primitive, so a missing key leaves it false and it can never be null.
     */
    @SerializedName("open_in_app")
    protected boolean openInApp;

    public PostSource getSource() {
        return source;
    }

    public void setSource(PostSource source) {
        this.source = source;
    }

    public String getCustomPostTemplate() {
        return customPostTemplate;
    }

    public void setCustomPostTemplate(String customPostTemplate) {
        this.customPostTemplate = customPostTemplate;
    }

    public ArrayList<GalleryEntry> getGallery() {
        return gallery;
    }

    public void setGallery(ArrayList<GalleryEntry> gallery) {
        this.gallery = gallery;
    }

    /**
     * Both a null list and [] give false, while a list with one GalleryEntry gives true.
     */
    public boolean hasGallery() {
        return gallery != null && gallery.size() > 0;
    }

    public String getVideoEmbeddedSource() {
        return this.videoEmbeddedSource;
    }

    public void setVideoEmbeddedSource(String videoEmbeddedSource) {
        this.videoEmbeddedSource = videoEmbeddedSource;
    }

    /*
    * this method can return null
    * */
    public String getThumbnail() {
        return this.thumbnail;
    }

    /*
    * This method can accept null
    * */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isOpenInApp() {
        return openInApp;
    }

    public void setOpenInApp(boolean openInApp) {
        this.openInApp = openInApp;
    }


    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public ArrayList<Tag> getTags() {

        return tags;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }
}
