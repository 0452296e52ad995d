/*
 * Order summary embedded in a return, adding user agent, transaction currency, total and exchange
 * rate to the fields inherited from HBXOrder.
 */
package com.quarelix.android.hbx.returns

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hypebeaststore.orderHistory.HBXOrder
import java.io.Serializable

/**
 * Data-class equals, hashCode and toString use only these four constructor properties, so
 * instances differing only in inherited HBXOrder fields compare equal.
 */
data class ReturnHbxOrder(
        @SerializedName("user_agent")
        var userAgent: String = "",

        @SerializedName("transaction_currency")
        var transactionCurrency: String = "USD",

        @SerializedName("transaction_total")
        var transactionTotal: Long = 0L,

        @SerializedName("transaction_exchange_rate")
        var transactionExchangeRate: Double = 0.0
) : HBXOrder(), Serializable {

    companion object {
        private const val serialVersionUID: Long = 3833578775370481599L
    }

}
