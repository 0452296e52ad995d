/*
 * Extends LocalizedLink with child categories, a color, an icon and a parent flag.
 */
package com.quarelix.android.popbee.articles.responses.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Category : LocalizedLink(), Serializable {

    @SerializedName("items")
    var items: List<Category> = ArrayList()

    @SerializedName("color")
    var color: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("has_parent")
    var hasParent: Boolean = false
}
