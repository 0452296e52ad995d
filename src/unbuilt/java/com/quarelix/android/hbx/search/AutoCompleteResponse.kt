/*
 * Holds autocomplete search results parsed by Gson: matching products, plus product counts per
 * brand and per category as ProductCount entries. Each list defaults to empty, so a freshly built
 * instance can be iterated without null checks.
 */
package com.quarelix.android.hbx.search

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.symfony.product.Product
import java.io.Serializable

data class AutoCompleteResponse(@SerializedName("products") var productList: List<Product> = ArrayList(),
                                @SerializedName("brands_product_count") var brandProductCountList: List<ProductCount> = ArrayList(),
                                @SerializedName("categories_product_count") var categoryProductCountList: List<ProductCount> = ArrayList())
    : Serializable
