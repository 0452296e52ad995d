/*
 * Maps one product record from JSON through Gson, each property bound by @SerializedName to a
 * response key. Price, release date, links, embedded payload and where-to-buy data are parsed into
 * their own nested model objects. The credit property adds an upper-cased view of imageCredits, so
 * "photo by x" reads back as "PHOTO BY X".
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode, toString and copy cover only the constructor properties,
 * so credit plays no part in them.
 */
data class DropProduct(
    @SerializedName("id") var productId: Int,
    @SerializedName("blog_id") var blogId: Int,
    @SerializedName("slug") var slug: String,
    @SerializedName("title") var title: String,
    @SerializedName("post_type") var postType: String,
    @SerializedName("date") var date: String,
    @SerializedName("drop_price") var priceObject: DropProductPrice,
    @SerializedName("release_date") var releaseDateObject: DropProductReleaseDate,
    @SerializedName("expected_release_date") var expectedReleaseDate: String,
    @SerializedName("_links") var links: DropProductLinks,
    @SerializedName("image_credits") var imageCredits: String,
    @SerializedName("_embedded") var embedPayload: DropEmbedPayload,
    @SerializedName("color") var color: String,
    @SerializedName("style_code") var productStyleCode: String,
    @SerializedName("where_to_buy") var dropWhereToBuy: DropWhereToBuy,
    @SerializedName("description") var description: String
) {
    // Upper-cased image credits; assigning a value has no effect.
    var credit: String?
        get() = imageCredits?.uppercase()
        set(value) {}
}
