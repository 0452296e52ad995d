/*
 * Maps one page of a trading-post listing: the items, the page links, the total and page numbers,
 * a background image and the "_embedded" payload that TradingPostEmbedPayload parses. Gson writes
 * the public fields from the keys in the annotations. A missing key leaves a reference field null
 * and an int field at 0.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.hbeditorial.LinkPages;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TradingPostsObject implements Serializable {
    @SerializedName("items")
    public ArrayList<TradingPostData> items;

    @SerializedName("_links")
    public LinkPages links;

    /**
     * Because this is an int, a missing "total" reads as 0 and looks the same as an empty listing,
     * and a JSON number beyond the int range fails to parse.
     */
    @SerializedName("total")
    public int total;

    @SerializedName("background_image")
    public com.zensatix.sdk.api.model.hbeditorial.Medium backgroundImage;

    @SerializedName("_embedded")
    public TradingPostEmbedPayload embedPayload;

    public ArrayList<TradingPostData> getItems() {
        return items;
    }

    public void setItems(ArrayList<TradingPostData> items) {
        this.items = items;
    }

    public LinkPages getLinks() {
        return links;
    }

    public void setLinks(LinkPages links) {
        this.links = links;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public com.zensatix.sdk.api.model.hbeditorial.Medium getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(com.zensatix.sdk.api.model.hbeditorial.Medium backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public TradingPostEmbedPayload getEmbedPayload() {
        return embedPayload;
    }

    public void setEmbedPayload(TradingPostEmbedPayload embedPayload) {
        this.embedPayload = embedPayload;
    }


    /**
     * Also 0 when the key is absent; with no setter, only Gson or a direct field write changes it.
     */
    @SerializedName("page")
    public int page;

    public int getPage() {
        return page;
    }
}
