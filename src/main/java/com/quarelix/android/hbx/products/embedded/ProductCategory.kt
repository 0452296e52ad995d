/*
 * Gson-mapped product category, made Serializable so it can be written to Java object streams.
 */
package com.quarelix.android.hbx.products.embedded

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductCategory : Serializable {

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("_links")
    var link: ProductCategoryLink? = null

    @SerializedName("name")
    var name: String = ""

    @SerializedName("slug")
    var slug: String = ""

    /**
     * Stays 1 when the JSON omits level, because Gson builds the object through its no-arg
     * constructor and keeps this initializer.
     */
    @SerializedName("level")
    var level: Int = 1
}
