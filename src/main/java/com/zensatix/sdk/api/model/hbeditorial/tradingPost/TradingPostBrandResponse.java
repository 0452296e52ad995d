/*
 * The brand list of a trading-post response, read from its "brands" array into LinkWithSlug
 * entries. getBrands returns null when the key is absent.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TradingPostBrandResponse implements Serializable {
    @SerializedName("brands")
    public List<LinkWithSlug> brands;

    public List<LinkWithSlug> getBrands() {
        return brands;
    }

    public void setBrands(List<LinkWithSlug> brands) {
        this.brands = brands;
    }

}
