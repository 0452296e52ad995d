/*
 * Gson model of a map point, where the JSON key "lng" fills long and both values may be null.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

data class Coordinates(
        @SerializedName("lat")
        var lat: Float?,

        @SerializedName("lng")
        var long: Float?
)
