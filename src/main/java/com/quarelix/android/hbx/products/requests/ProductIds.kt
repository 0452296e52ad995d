/*
 * Request body that serializes a list of product ids under the JSON key product_ids.
 */
package com.quarelix.android.hbx.products.requests

import com.google.gson.annotations.SerializedName

data class ProductIds(@SerializedName("product_ids")
                      var productIds: MutableList<Long> = mutableListOf<Long>())
