/*
 * Gson model of ad targeting: a flag for whether to show the ad, and the key/value pairs read from
 * "ad_targeting_list".
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class AdTargetingListObject implements Serializable {
    @SerializedName("ad_targeting_list")
    public List<AdTargetingObject> adTargetingList;

    /**
     * The flag is a primitive, so a missing "show_ad" reads as false.
     */
    @SerializedName("show_ad")
    public boolean showAd;

    /**
     * Gson uses this constructor; it leaves the list null and showAd false.
     */
    public AdTargetingListObject() {
    }

    /**
     * Stores the given list itself, without copying it.
     */
    public AdTargetingListObject(boolean showAd, List<AdTargetingObject> adTargetingList) {
        this.showAd = showAd;
        this.adTargetingList = adTargetingList;
    }

    public List<AdTargetingObject> getAdTargetingList() {
        return adTargetingList;
    }

    public void setAdTargetingList(List<AdTargetingObject> adTargetingList) {
        this.adTargetingList = adTargetingList;
    }

    public boolean getShowAd() {
        return showAd;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

}
