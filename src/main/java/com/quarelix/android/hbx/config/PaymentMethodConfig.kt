/*
 * Enable flag, access token and pay URL for one payment method, read from JSON, with a default for
 * every field.
 */
package com.quarelix.android.hbx.config

import com.google.gson.annotations.SerializedName

data class PaymentMethodConfig(
    @SerializedName("access_token")
    var accessToken: String = "",
        @SerializedName("enable")
    var enabled: Boolean = false,
        @SerializedName("pay")
    var url: String = ""
)
