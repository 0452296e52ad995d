/*
 * Bookmark response whose posts key holds one paged ArticleList rather than a flat list.
 */
package com.quarelix.android.popbee.bookmarks

import com.quarelix.android.popbee.addon.responses.models.PopbeeGeneralResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BookmarkResponse: PopbeeGeneralResponse(), Serializable {
    @SerializedName("posts") var posts: ArticleList? = null
}
