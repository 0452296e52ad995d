/*
 * Holds a link read from JSON by Gson, with a check for whether its type marks it as a website.
 */
package com.quarelix.android.hbx.config

import com.google.gson.annotations.SerializedName

data class LocalizedLink(
    @SerializedName("name")
    var name: String,
    @SerializedName("display")
    var display: String,
    @SerializedName("link")
    var link: String,
    @SerializedName("type")
    var type: String? = null
) {

    val isWebsite: Boolean get() = "web" == type

}
