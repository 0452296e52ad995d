/*
 * Gson model for a product listing response that adds brand, taxon and pagination fields to
 * ApiResponse; @Keep stops shrinking from stripping or renaming these fields, so reflective
 * parsing still matches the JSON keys.
 */
package com.quarelix.android.hbx.revamp.products

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.symfony.Taxonomy
import unnamed.ApiResponse
import unnamed.Brand
import unnamed.ProductList

open class ProductsResponse : ApiResponse() {
    companion object {
        private const val serialVersionUID = -5656798466825830460L
    }

    @SerializedName("brand")
    @Keep
    var brand: Brand? = null

    @SerializedName("taxon")
    @Keep
    var taxonomy: Taxonomy? = null

    @SerializedName("pagination")
    @Keep
    var productList: ProductList = ProductList()
}
