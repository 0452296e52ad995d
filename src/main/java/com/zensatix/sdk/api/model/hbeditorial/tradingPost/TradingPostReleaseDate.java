package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * When a drop is released: the ISO date-time (empty while the date is not fixed) and its text.
 */
public class TradingPostReleaseDate implements Serializable {
    @SerializedName("date")
    public String date;

    @SerializedName("text")
    public String text;

    public String getDate() {
        return date;
    }

    public String getText() {
        return text;
    }
}
