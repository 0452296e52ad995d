/*
 * Maps the "endpoints" object of the trading-post home page into plain strings for products,
 * brands and search, plus a nested drops object. Gson reads each field under the key in its
 * annotation, not under the field name. Renaming a field is therefore harmless, while changing an
 * annotation changes which JSON key is read. A key missing from the JSON leaves its field null.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TradingPostEndpoints implements Serializable {
    /**
     * Unlike the other three keys, "drops" is parsed as an object, so a plain string under that
     * key makes Gson fail to parse the response.
     */
    @SerializedName("drops")
    public TradingPostDropsEndpoint tradingPostDropsEndpoint;

    @SerializedName("products")
    public String tradingPostProductsEndpoint;

    @SerializedName("brands")
    public String tradingPostBrandsEndpoint;

    @SerializedName("search")
    public String tradingPostSearchEndpoint;

    public TradingPostDropsEndpoint getTradingPostDropsEndpoint() {
        return tradingPostDropsEndpoint;
    }

    public void setTradingPostDropsEndpoint(TradingPostDropsEndpoint tradingPostDropsEndpoint) {
        this.tradingPostDropsEndpoint = tradingPostDropsEndpoint;
    }

    public String getTradingPostProductsEndpoint() {
        return tradingPostProductsEndpoint;
    }

    public void setTradingPostProductsEndpoint(String tradingPostProductsEndpoint) {
        this.tradingPostProductsEndpoint = tradingPostProductsEndpoint;
    }

    public String getTradingPostBrandsEndpoint() {
        return tradingPostBrandsEndpoint;
    }

    public void setTradingPostBrandsEndpoint(String tradingPostBrandsEndpoint) {
        this.tradingPostBrandsEndpoint = tradingPostBrandsEndpoint;
    }

    public String getTradingPostSearchEndpoint() {
        return tradingPostSearchEndpoint;
    }

    public void setTradingPostSearchEndpoint(String tradingPostSearchEndpoint) {
        this.tradingPostSearchEndpoint = tradingPostSearchEndpoint;
    }

}
