/*
 * Describes one Bee Club navigation entry by name, display text, type and link, each of which may
 * be null.
 */
package com.quarelix.android.popbee.beeclub

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Item(
    @SerializedName("name") var name: String? = null,
    @SerializedName("display") var display: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("link") var link: String? = null
) : Serializable
