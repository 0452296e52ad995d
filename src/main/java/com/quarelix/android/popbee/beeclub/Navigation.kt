/*
 * Describes a top-level Bee Club navigation entry, which may carry its own link as well as a list
 * of child Item entries that defaults to empty.
 */
package com.quarelix.android.popbee.beeclub

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Navigation(
    @SerializedName("name") var name: String? = null,
    @SerializedName("display") var display: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("items") var items: List<Item> = arrayListOf(),
    @SerializedName("link") var link: String? = null
) : Serializable {

}
