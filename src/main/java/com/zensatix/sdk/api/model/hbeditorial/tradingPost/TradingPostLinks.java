/*
 * Holds a trading post's link block: its own link, the thumbnail and see-more links as BaseLink,
 * and brands both as a single "brand" entry and as a "brands" list. Gson fills each field from the
 * key in its annotation and leaves a missing key null, so a response may carry one brand form,
 * both or neither.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.common.BaseLink;
import java.io.Serializable;
import java.util.List;

public class TradingPostLinks implements Serializable {
    @SerializedName("self")
    public BaseLink self;

    @SerializedName("thumbnail")
    public BaseLink thumbnail;

    @SerializedName("see_more")
    public BaseLink seeMore;

    @SerializedName("brand")
    public LinkWithSlug brand;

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

    public BaseLink getSeeMore() {
        return seeMore;
    }

    public void setSeeMore(BaseLink seeMore) {
        this.seeMore = seeMore;
    }

    public LinkWithSlug getBrand() {
        return brand;
    }

    public void setBrand(LinkWithSlug brand) {
        this.brand = brand;
    }


    /**
     * This list is filled from "brands" and is separate from the single brand field above; neither
     * is derived from the other.
     */
    @SerializedName("brands")
    public List<LinkWithSlug> brandList;

    public List<LinkWithSlug> getBrandList() {
        return brandList;
    }
}
