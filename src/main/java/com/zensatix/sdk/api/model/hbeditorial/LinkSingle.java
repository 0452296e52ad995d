/*
 * Gson model of one post's "_links" block: its own url, two thumbnail sizes, its category and tag
 * links, and a source link. Any field may be null when its key is absent.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.common.BaseLink;
import java.io.Serializable;
import java.util.List;

public class LinkSingle implements Serializable {
    /**
     * ArticleData.createShareRequest reads its url for the share request and sends null when the
     * link is missing.
     */
    @SerializedName("self")
    public BaseLink self;

    @SerializedName("thumbnail")
    public BaseLink thumbnail;

    @SerializedName("large_thumbnail")
    public BaseLink largeThumbnail;

    /**
     * Link items, each with a name as well as a url; null rather than empty when the key is
     * absent.
     */
    @SerializedName("categories")
    public List<Link> categories;

    @SerializedName("tags")
    public List<Link> tags;

    /**
     * A Link, so it carries a name beside its url, unlike the BaseLink thumbnails.
     */
    @SerializedName("src")
    public Link src;

    public BaseLink getSelf() {
        return self;
    }

    public void setSelf(BaseLink self) {
        this.self = self;
    }

    public BaseLink getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(BaseLink thumbnail) {
        this.thumbnail = thumbnail;
    }

    public BaseLink getLargeThumbnail() {
        return largeThumbnail;
    }

    public void setLargeThumbnail(BaseLink largeThumbnail) {
        this.largeThumbnail = largeThumbnail;
    }

    public List<Link> getCategories() {
        return categories;
    }

    public void setCategories(List<Link> categories) {
        this.categories = categories;
    }

    public List<Link> getTags() {
        return tags;
    }

    public void setTags(List<Link> tags) {
        this.tags = tags;
    }

    public Link getSrc() {
        return src;
    }

    public void setSrc(Link src) {
        this.src = src;
    }

}
