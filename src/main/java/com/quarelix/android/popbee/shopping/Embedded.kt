/*
 * Nested Gson payload of Items and a Thumbnail; hover thumbnail is Any, so Gson keeps whatever
 * JSON shape arrives.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Embedded(
        @SerializedName("items") var items: List<Item>? = mutableListOf(),
        @SerializedName("thumbnail") var thumbnail: Thumbnail? = null,
        @SerializedName("thumbnail_hover") var thumbnailHover: Any? = null): Serializable
