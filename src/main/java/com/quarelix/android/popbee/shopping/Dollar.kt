/*
 * Whole-number price with its currency string, read by Gson; defaults are 0 and empty.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Dollar(
        @SerializedName("price") var price: Int = 0,
        @SerializedName("currency") var currency: String = ""): Serializable
