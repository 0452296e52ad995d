/*
 * Holds the "_embedded" block of a trading-post page as Gson reads it: media, items, brands and a
 * thumbnail, each filled from the JSON key named in its annotation. Gson writes the public fields
 * directly, so a key missing from the JSON leaves its field null, and the getters then return null
 * rather than an empty list.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.hbeditorial.Medium;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TradingPostEmbedPayload implements Serializable {
    @SerializedName("media")
    public ArrayList<Medium> media;

    @SerializedName("items")
    public ArrayList<TradingPostData> items;

    @SerializedName("brands")
    public List<LinkWithSlug> brands;

    public ArrayList<Medium> getMedia() {
        return media;
    }

    public void setMedia(ArrayList<Medium> media) {
        this.media = media;
    }

    public ArrayList<TradingPostData> getItems() {
        return items;
    }

    public void setItems(ArrayList<TradingPostData> items) {
        this.items = items;
    }

    public List<LinkWithSlug> getBrands() {
        return brands;
    }

    public void setBrands(List<LinkWithSlug> brands) {
        this.brands = brands;
    }


    /**
     * This field has a getter but no setter, so code that builds the payload by hand must assign
     * the public field.
     */
    @SerializedName("thumbnail")
    public com.zensatix.sdk.api.model.hbeditorial.Medium thumbnail;

    public com.zensatix.sdk.api.model.hbeditorial.Medium getThumbnail() {
        return thumbnail;
    }
}
