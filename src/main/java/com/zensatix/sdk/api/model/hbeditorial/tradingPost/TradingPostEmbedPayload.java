package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.hbeditorial.Medium;
import java.io.Serializable;
import java.util.List;

public class TradingPostEmbedPayload implements Serializable {
    @SerializedName("media")
    public List<Medium> media;

    @SerializedName("items")
    public List<TradingPostData> items;

    @SerializedName("brands")
    public List<LinkWithSlug> brands;

    public List<Medium> getMedia() {
        return media;
    }

    public void setMedia(List<Medium> media) {
        this.media = media;
    }

    public List<TradingPostData> getItems() {
        return items;
    }

    public void setItems(List<TradingPostData> items) {
        this.items = items;
    }

    public List<LinkWithSlug> getBrands() {
        return brands;
    }

    public void setBrands(List<LinkWithSlug> brands) {
        this.brands = brands;
    }

}
