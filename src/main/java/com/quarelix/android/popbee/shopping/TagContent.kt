/*
 * Holds a tag's page, title, slug and link as read by Gson, each a String that starts out empty.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TagContent (@SerializedName("page")
                       var page: String = "",
                       @SerializedName("title")
                       var title: String = "",
                       @SerializedName("slug")
                       var slug: String = "",
                       @SerializedName("href")
                       var href: String = "") : Serializable
