/*
 * Gson model with two public lists, filled from feature_posts as PopbeePostResponse items and from
 * feature_banners as sliderItem entries; either list stays null when its key is missing.
 */
package com.zensatix.sdk.api.model.popbees;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.wprest.sliderItem;

import java.util.List;

public class PBmobileConfig {
    @SerializedName("feature_posts")
    public List<PopbeePostResponse> featureposts;

    @SerializedName("feature_banners")
    public List<sliderItem> featurebanner;

}
