/*
 * Maps a user JSON object into Kotlin fields, nesting Customer, HbxUserLinks and
 * HbxSizeMeasurement objects; createdAt is the only nullable field and stays a raw string, not a
 * parsed date.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HbxUser(
    @SerializedName("customer")
    var customer: Customer,
    @SerializedName("id")
    var id: Int,
    @SerializedName("username")
    var username: String,
    @SerializedName("email")
    var email: String,
    @SerializedName("_links")
    var links: HbxUserLinks,
    @SerializedName("createdAt")
    var createdAt: String?,
    @SerializedName("userSizeMeasurement")
    var userSizeMeasurement: HbxSizeMeasurement

) : Serializable {


}
