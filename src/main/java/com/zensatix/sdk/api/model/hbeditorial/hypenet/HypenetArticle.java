/*
 * Gson model of one Hypenet post: its ids, title, raw date string, post type, self link, slides
 * and an embedded payload. The payload's items are themselves HypenetArticle objects, so posts can
 * nest as deep as the JSON goes. A list response reaches its posts through HypenetResponse, then
 * HypenetPostsObject, then HypenetEmbedPayload.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class HypenetArticle implements Serializable {
    @SerializedName("id")
    public long id;

    @SerializedName("blog_id")
    public int blogId;

    @SerializedName("title")
    public String title;

    /**
     * Kept as the JSON string and not parsed, so its format is whatever the server sends.
     */
    @SerializedName("date")
    public String date;

    @SerializedName("post_type")
    public String postType;

    @SerializedName("_links")
    public HypenetArticleLinks links;

    @SerializedName("slides")
    public List<HypenetArticleSlide> slides;

    /**
     * Maps the _embedded key. It is null when the post embeds nothing.
     */
    @SerializedName("_embedded")
    public HypenetEmbedPayload embedPayload;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public HypenetArticleLinks getLinks() {
        return links;
    }

    public void setLinks(HypenetArticleLinks links) {
        this.links = links;
    }

    public List<HypenetArticleSlide> getSlides() {
        return slides;
    }

    public void setSlides(List<HypenetArticleSlide> slides) {
        this.slides = slides;
    }

    public HypenetEmbedPayload getEmbedPayload() {
        return embedPayload;
    }

    public void setEmbedPayload(HypenetEmbedPayload embedPayload) {
        this.embedPayload = embedPayload;
    }

}
