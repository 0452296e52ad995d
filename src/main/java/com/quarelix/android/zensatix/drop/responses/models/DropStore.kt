/*
 * Holds one store entry parsed by Gson, each JSON key bound by @SerializedName to a property.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves it null.
 */
data class DropStore (
    @SerializedName("iso_country_code") var countryCode: String?,
    @SerializedName("country") var country: String?,
    @SerializedName("name") var name : String?,
    @SerializedName("address") var address: String?,
    @SerializedName("url") var url: String?,
    @SerializedName("note") var note: String?,
    @SerializedName("coordinates") var coordinates: Coordinates?,
    @SerializedName("date") var date: String?,
    @SerializedName("time") var time: String?
)
