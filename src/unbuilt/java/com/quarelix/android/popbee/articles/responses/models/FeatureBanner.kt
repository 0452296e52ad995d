/*
 * Gson-mapped, Serializable holder for a featured post's link, images, author, date and category.
 */
package com.quarelix.android.popbee.articles.responses.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class FeatureBanner : Serializable {

    @SerializedName("url")
    var url: String? = null

    /**
     * The JSON key "date" fills publishDate, and how it parses depends on the Gson instance's date
     * settings.
     */
    @SerializedName("date")
    var publishDate: Date? = null

    /**
     * Stays 0 if no value is set.
     */
    @SerializedName("post_id")
    var postId: Long = 0

    @SerializedName("category")
    var category: Category? = null

    @SerializedName("href")
    var href: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("image")
    var image: String = ""

    @SerializedName("portrait_image")
    var portraitImage: String = ""

    /**
     * Starts true, while the other flags in these models start false or null.
     */
    @SerializedName("open_in_app")
    var openInApp: Boolean = true

    @SerializedName("author")
    var author: String = ""

    @SerializedName("avatar")
    var avatar: String = ""

}
