/*
 * Holds the name, title and description of a trading-post term as Gson reads them from the keys
 * "name", "title" and "description", with getters only; a missing key leaves its field null.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The term (a highlight) a trading-post feed is about.
 */
public class TradingPostTerm implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
