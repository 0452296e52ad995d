package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;

/**
 * The drops of a trading-post page: a feed page (its items), or, on a brand's page, the brand's
 * upcoming and released drops as two sections.
 */
public class TradingPostDropsObject extends TradingPostsObject {
    @SerializedName("upcoming")
    public TradingPostsObject upcoming;

    @SerializedName("released")
    public TradingPostsObject released;

    public TradingPostsObject getUpcoming() {
        return upcoming;
    }

    public TradingPostsObject getReleased() {
        return released;
    }
}
