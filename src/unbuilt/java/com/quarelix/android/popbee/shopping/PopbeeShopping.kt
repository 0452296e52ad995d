/*
 * Groups a country code with the featured, banner, term, product, tag and config sections of one
 * JSON document.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so a missing key leaves an empty country or a freshly built
 * section rather than null.
 */
data class PopbeeShopping(
    @SerializedName("country")
    var country: String = "",
    @SerializedName("featured")
    var featured: Featured = Featured(),
    @SerializedName("banner")
    var banner: Banner = Banner(),
    @SerializedName("term")
    var term: Term = Term(),
    @SerializedName("products")
    var products: Products = Products(),
    @SerializedName("tags")
    var tags: Tags = Tags(),
    @SerializedName("config")
    var config: Config = Config()
) : Serializable
