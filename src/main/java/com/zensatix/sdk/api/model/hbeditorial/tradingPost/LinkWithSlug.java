/*
 * A named link with its slug and url, read by Gson from the "name", "slug" and "url" keys.
 * TradingPostBrandResponse holds a list of these as its brands, and any field is null when its key
 * is missing.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LinkWithSlug implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("slug")
    public String slug;

    @SerializedName("url")
    public String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
