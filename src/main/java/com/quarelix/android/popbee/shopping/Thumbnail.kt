/*
 * Holds image URLs and caption text for one thumbnail, which Gson reads from the JSON keys named
 * in @SerializedName.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Absent keys keep the empty-string defaults, and because imageCaption is typed Any?, Gson stores
 * whatever JSON shape arrives there.
 */
data class Thumbnail(
    @SerializedName("small") var small: String = "",
    @SerializedName("large") var large: String = "",
    @SerializedName("image_caption") var imageCaption: Any? = null,
    @SerializedName("xlarge")var xlarge: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("caption") var caption: String = "",
    @SerializedName("medium") var medium: String = "",
    @SerializedName("full") var full: String = ""
) : Serializable
