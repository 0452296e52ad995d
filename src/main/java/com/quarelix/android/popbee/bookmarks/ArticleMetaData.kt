/*
 * Identifies an article by record id, post id and blog id, plus an isDeleted flag that has no
 * explicit JSON key.
 */
package com.quarelix.android.popbee.bookmarks

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ArticleMetaData(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("post_id") var postId: Long = 0,
    @SerializedName("blog_id") var blogId: Int = 0 ,
    var isDeleted: Boolean = false
) : Serializable
