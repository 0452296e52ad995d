/*
 * Maps a loyalty account's JSON, renaming "_links" to links parsed as HbxUserLinks; only
 * coinsBalance may be null.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoyaltyPointsAccount(
    @SerializedName("balance")
    var balance: Int,
    @SerializedName("_links")
    var links: HbxUserLinks,
    @SerializedName("vipLevel")
    var vipLevel: Int,
    @SerializedName("coinsBalance")
    var coinsBalance: Int?
) : Serializable {

}
