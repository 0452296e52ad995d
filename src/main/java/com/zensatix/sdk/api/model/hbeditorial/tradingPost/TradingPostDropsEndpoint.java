package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The trading-post drops feed: the feeds its chooser row offers.
 */
public class TradingPostDropsEndpoint implements Serializable {
    @SerializedName("navigation")
    public ArrayList<DropsNavigationItem> navigation;

    public ArrayList<DropsNavigationItem> getNavigation() {
        return navigation;
    }
}
