/*
 * Wraps a single bookmark's article metadata for Gson and Java serialization.
 */
package com.quarelix.android.popbee.bookmarks.shopping

import com.quarelix.android.popbee.bookmarks.ArticleMetaData
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Starts with an empty ArticleMetaData by default.
 */
data class ShoppingBookmark(
    @SerializedName("bookmark")
    var bookmark: ArticleMetaData = ArticleMetaData()
) : Serializable
