/*
 * Maps a "_links" JSON object into BaseLink references; HbxUser and LoyaltyPointsAccount both
 * embed it, so it is Serializable like them.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.common.BaseLink

import java.io.Serializable

class HbxUserLinks(
    @SerializedName("self")
    var self: BaseLink,
    @SerializedName("sizeMeasurement")
    var sizeMeasurement: BaseLink?,
    @SerializedName("defaultWishlist")
    var defaultWishlist: BaseLink?,
    @SerializedName("latestCart")
    var latestCart: BaseLink?) : Serializable {

}
