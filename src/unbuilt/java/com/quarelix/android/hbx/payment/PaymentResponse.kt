/*
 * Holds a payment result as an optional order plus a list of error messages. The list starts
 * empty, so hasError is false until errors arrive.
 */
package com.quarelix.android.hbx.payment

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.HBXOrder
import java.io.Serializable

data class PaymentResponse(
        @SerializedName("order")
        var order: HBXOrder? = null,

        @SerializedName("errors")
        var errors: ArrayList<String> = arrayListOf()

): Serializable {
    fun hasError(): Boolean {
        return errors.isNotEmpty()
    }
}
