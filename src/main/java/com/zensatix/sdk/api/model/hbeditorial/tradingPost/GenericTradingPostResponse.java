/*
 * One Gson model shared by the various trading-post responses. A response can carry listing
 * objects, a single product or drop, filters, drops sections, banners, highlights or a term. It
 * fills only the keys it carries, and the other fields stay null.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class GenericTradingPostResponse implements Serializable {
    @SerializedName("trading_post")
    public TradingPostsObject tradingPost;

    /**
     * product and drop are single TradingPostData items. tradingPost, products, featureDrops,
     * featureBanners and highlights are listings of type TradingPostsObject.
     */
    @SerializedName("product")
    public TradingPostData product;

    @SerializedName("filters")
    public List<FilterOption> filters;

    public TradingPostsObject getTradingPost() {
        return tradingPost;
    }

    public void setTradingPost(TradingPostsObject tradingPost) {
        this.tradingPost = tradingPost;
    }

    public TradingPostData getProduct() {
        return product;
    }

    public void setProduct(TradingPostData product) {
        this.product = product;
    }

    public List<FilterOption> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterOption> filters) {
        this.filters = filters;
    }


    /**
     * products and drop have getters but no setters, and the five fields after them have neither
     * and are read directly.
     */
    @SerializedName("products")
    public TradingPostsObject products;

    public TradingPostsObject getProducts() {
        return products;
    }

    @SerializedName("drop")
    public TradingPostData drop;

    public TradingPostData getDrop() {
        return drop;
    }

    // Sections of the trading-post pages: the drops feed (upcoming and released drops for a
    // brand), featured drops, banners, highlights and the term a highlight feed is about.
    @SerializedName("drops")
    public TradingPostDropsObject drops;

    @SerializedName("feature_drops")
    public TradingPostsObject featureDrops;

    @SerializedName("feature_banners")
    public TradingPostsObject featureBanners;

    @SerializedName("highlights")
    public TradingPostsObject highlights;

    @SerializedName("term")
    public TradingPostTerm term;
}
