/*
 * Brand entry read by Gson from name, href and slug keys, each defaulting to empty.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BrandItem(
        @SerializedName("name") var name: String = "",
        @SerializedName("href") var href: String = "",
        @SerializedName("slug") var slug: String = ""): Serializable
