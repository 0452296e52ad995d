/*
 * Gson model of the _embedded block used by Hypenet list pages and by single posts: a ticker
 * title, a cover image and the posts it carries.
 */
package com.zensatix.sdk.api.model.hbeditorial.hypenet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class HypenetEmbedPayload implements Serializable {
    @SerializedName("ticker_title")
    public String tickerTitle;

    /**
     * Uses the fully qualified Medium type. It has no accessor, so it is read through the public
     * field.
     */
    @SerializedName("cover_image")
    public com.zensatix.sdk.api.model.hbeditorial.Medium coverImage;

    @SerializedName("items")
    public List<HypenetArticle> items;

    public String getTickerTitle() {
        return tickerTitle;
    }

    public void setTickerTitle(String tickerTitle) {
        this.tickerTitle = tickerTitle;
    }

    public List<HypenetArticle> getItems() {
        return items;
    }

    public void setItems(List<HypenetArticle> items) {
        this.items = items;
    }

}
