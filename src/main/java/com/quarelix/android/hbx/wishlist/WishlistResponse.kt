/*
 * Adds a wishlist's id, name and publicHash to BaseResponse for Gson to fill; id stays 0 when
 * absent.
 */
package com.quarelix.android.hbx.wishlist

import com.quarelix.android.hbx.BaseResponse
import com.google.gson.annotations.SerializedName

class WishlistResponse : BaseResponse() {
    @SerializedName("id") var id: Long = 0
    @SerializedName("name") var name: String? = null
    @SerializedName("publicHash") var publicHash: String? = null
}
