/*
 * Holds the optional fields of a wishlist request, which Gson maps to snake_case JSON keys; every
 * field defaults to null.
 */
package com.quarelix.android.hbx.wishlist

import com.google.gson.annotations.SerializedName

data class WishlistRequest (
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("wish_ids")
    var wishIds: List<Long>? = null,
    @SerializedName("product_ids")
    var productIds: List<Long>? = null,
    @SerializedName("wishlist_id")
    var wishlistId: Long? = null
)
