/*
 * Gson model of a physical store, reading the country code from "iso_country_code" along with
 * country, name, address, an optional url and note, and a nested Coordinates object.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

data class DropPhysicalStore (
    @SerializedName("iso_country_code")
    var countryCode: String,

    @SerializedName("country")
    var country: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("address")
    var address: String,

    @SerializedName("url")
    var url: String?,

    @SerializedName("note")
    var note: String?,

    @SerializedName("coordinates")
    var coordinates: Coordinates
)
