/*
 * Carries saved product ids as integers under the JSON key savedProducts.
 */
package com.quarelix.android.popbee.bookmarks.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * The list is mutable and starts empty.
 */
data class ShoppingBookmarkIds(
    @SerializedName("savedProducts")
    var savedProducts: ArrayList<Int> = arrayListOf()
) : Serializable
