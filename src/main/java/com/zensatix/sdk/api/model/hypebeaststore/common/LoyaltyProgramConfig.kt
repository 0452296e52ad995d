/*
 * Describes one loyalty tier parsed from JSON, with the same vipLevel key that
 * LoyaltyPointsAccount carries; every field is declared non-null, and perks are plain strings.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoyaltyProgramConfig(
    @SerializedName("tier")
    var tier: String,
    @SerializedName("vipLevel")
    var vipLevel: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("threshold")
    var threshold: Int,
    @SerializedName("perkDescriptions")
    var perkDescriptions: List<String>) : Serializable {

}
