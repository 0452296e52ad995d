/*
 * Holds the saved products of a bookmark response for Gson and Java serialization.
 */
package com.quarelix.android.popbee.bookmarks.shopping

import com.quarelix.android.popbee.shopping.Products
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * With every parameter defaulted, Gson can use the no-argument constructor and keep an empty
 * Products when the key is missing.
 */
data class BookmarkData(
    @SerializedName("savedProducts")
    var savedProducts: Products = Products()
) : Serializable
