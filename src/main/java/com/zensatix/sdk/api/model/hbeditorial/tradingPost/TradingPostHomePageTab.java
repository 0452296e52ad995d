/*
 * Holds the trading-post home page as parsed by Gson: the menu tabs, the endpoints object that
 * TradingPostEndpoints maps, and a list of currencies. A key absent from the JSON leaves its field
 * null.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.hbeditorial.MenuItem;
import java.io.Serializable;
import java.util.List;

public class TradingPostHomePageTab implements Serializable {
    @SerializedName("tabs")
    public List<MenuItem> tabs;

    @SerializedName("endpoints")
    public TradingPostEndpoints tradingPostEndpoints;

    public List<MenuItem> getTabs() {
        return tabs;
    }

    public void setTabs(List<MenuItem> tabs) {
        this.tabs = tabs;
    }

    public TradingPostEndpoints getTradingPostEndpoints() {
        return tradingPostEndpoints;
    }

    public void setTradingPostEndpoints(TradingPostEndpoints tradingPostEndpoints) {
        this.tradingPostEndpoints = tradingPostEndpoints;
    }


    /**
     * Each entry is a BasicKeyLabelObject, kept in the order of the JSON array, and the list has a
     * getter only.
     */
    @SerializedName("currencies")
    public List<BasicKeyLabelObject> currencies;

    public List<BasicKeyLabelObject> getCurrencies() {
        return currencies;
    }
}
