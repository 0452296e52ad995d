/*
 * Web checkout start URL read from JSON, empty by default.
 */
package com.quarelix.android.hbx.config

import com.google.gson.annotations.SerializedName

data class WebCheckoutConfig(
        @SerializedName("start_checkout")
    var checkoutUrl: String = ""
)
