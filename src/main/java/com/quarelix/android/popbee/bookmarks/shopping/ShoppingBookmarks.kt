/*
 * Top-level bookmark response, where the JSON data object maps to a BookmarkData holding the saved
 * products.
 */
package com.quarelix.android.popbee.bookmarks.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ShoppingBookmarks(
    @SerializedName("data")
    var data: BookmarkData = BookmarkData()
) : Serializable
