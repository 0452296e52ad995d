/*
 * One returned line of an order: which order item, how many units, the return reason and the type.
 */
package com.quarelix.android.hbx.returns

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.symfony.OrderItem
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses; absent keys
 * keep these values, and orderItem is a fresh OrderItem rather than null.
 */
data class ReturnItem(
        @SerializedName("id")
        var id: Long = 0L,

        @SerializedName("reason")
        var reason: String = "",

        @SerializedName("order_item")
        var orderItem: OrderItem = OrderItem(),

        @SerializedName("quantity")
        var quantity: Int = 0,

        @SerializedName("type")
        var type: String = ""
): Serializable {

    companion object {
        private const val serialVersionUID: Long = 7057827299385165904L
    }

}
