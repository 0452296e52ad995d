/*
 * Wraps an order with optional payment identifiers so it can be sent as JSON. Each secondary
 * constructor fills the leading optional fields in turn and leaves the rest null.
 */
package com.quarelix.android.hbx.payment

import com.google.gson.annotations.SerializedName

data class PaymentRequest(
    @SerializedName("stripe_payment_method_id")
    var stripePaymentMethodId: String? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("customer")
    var customerId: String? = null,

    @SerializedName("order")
    var orderDetail: OrderDetail,
) {
    /**
     * Sets only the order and leaves all three identifiers null.
     */
    constructor(detail: OrderDetail): this(null, null, null, detail)
    constructor(stripePaymentMethodId: String?, detail: OrderDetail): this(stripePaymentMethodId, null, null, detail)
    constructor(stripePaymentMethodId: String?,  token: String?, detail: OrderDetail): this(stripePaymentMethodId, token, null, detail)
}
