/*
 * Holds one shopping offer as Gson reads it from JSON, each property bound to the key in its
 * SerializedName annotation.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The first four properties are non-null with no defaults. Java serialization of an offer also
 * needs its Logo to be serializable.
 */
data class Offer(
    @SerializedName("brandId")
    var brandId: Int,
    @SerializedName("brandName")
    var brandName: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("code")
    var code: String,
    @SerializedName("link")
    var link: String?,
    @SerializedName("expiry")
    var expiry: String?,
    @SerializedName("timestamp")
    var timestamp: String?,
    @SerializedName("isFeatured")
    var isFeatured: Boolean?,
    @SerializedName("terms")
    var terms: String?,
    @SerializedName("logoId")
    var logoId: String?,
    @SerializedName("logo")
    var logo: Logo?
) : Serializable
