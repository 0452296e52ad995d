/*
 * Holds a category's _links object; only the self link is mapped, and Gson ignores any other link
 * keys.
 */
package com.quarelix.android.hbx.products.embedded

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.common.BaseLink
import java.io.Serializable

class ProductCategoryLink : Serializable {

    @SerializedName("self")
    var self: BaseLink? = null
}
