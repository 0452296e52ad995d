/*
 * Gson model of a ticker-style embed: a title string and a list of HypenetArticle items, both null
 * when their keys are absent.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticle;
import java.io.Serializable;
import java.util.List;

public class EmbedPayload implements Serializable {
    @SerializedName("ticker_title")
    public String tickerTitle;

    /**
     * Keeps the order of the JSON array; null, not empty, when "items" is missing.
     */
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
