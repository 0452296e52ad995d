/*
 * Bookmark response whose posts key holds a flat list of article metadata entries, or null when
 * absent.
 */
package com.quarelix.android.popbee.bookmarks

import com.quarelix.android.popbee.addon.responses.models.PopbeeGeneralResponse
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BookmarkAllResponse: PopbeeGeneralResponse(), Serializable {
    @SerializedName("posts") var posts: List<ArticleMetaData>? = null
}
