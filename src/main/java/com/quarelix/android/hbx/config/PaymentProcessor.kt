/*
 * Names a payment processor and its public key, both read from JSON, and checks that both are
 * filled in.
 */
package com.quarelix.android.hbx.config

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

class PaymentProcessor(
        @SerializedName("name")
    var name: String = "",
    @SerializedName("public_key")
    var publicKey: String = ""
) {

    /**
     * A freshly built instance has both defaults empty, so it is invalid until both values are
     * set.
     */
    val isValidPaymentProcessor: Boolean
        get() = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(publicKey)

}
