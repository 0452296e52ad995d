/*
 * Featured section pairing image entries with product Items; unlike its neighbours, it isn't
 * Serializable.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

data class Featured(
        @SerializedName("images") var images: MutableList<ImagesItem>? = mutableListOf(),
        @SerializedName("products") var products: MutableList<Item>? = mutableListOf())
