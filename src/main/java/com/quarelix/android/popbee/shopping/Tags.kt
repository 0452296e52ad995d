/*
 * Maps a JSON object of shopping categories to one optional TagContent per category, with Gson
 * matching keys by @SerializedName.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter defaults to null, so a category key absent from the JSON leaves that property
 * null.
 */
data class Tags(
    @SerializedName("all")
    var all: TagContent? = null,
    @SerializedName("jewelry")
    var jewelry: TagContent? = null,
    @SerializedName("makeup")
    var makeup: TagContent? = null,
    @SerializedName("lingerie")
    var lingerie: TagContent? = null,
    @SerializedName("bags")
    var bags: TagContent? = null,
    @SerializedName("skincare")
    var skincare: TagContent? = null,
    @SerializedName("watch")
    var watch: TagContent? = null,
    @SerializedName("accessories")
    var accessories: TagContent? = null,
    @SerializedName("clothing")
    var clothing: TagContent? = null,
    @SerializedName("shoes")
    var shoes: TagContent? = null
) : Serializable
