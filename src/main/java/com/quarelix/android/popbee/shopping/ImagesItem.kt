/*
 * Image entry with title and URL, both defaulting to empty strings.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

data class ImagesItem(
        @SerializedName("title") var title: String = "",
        @SerializedName("url") var url: String = "")
