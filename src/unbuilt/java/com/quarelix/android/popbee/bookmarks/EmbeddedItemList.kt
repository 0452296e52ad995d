/*
 * Wraps the items array of an embedded block; ArticleList.getItems reads its posts through this
 * wrapper.
 */
package com.quarelix.android.popbee.bookmarks

import com.quarelix.android.popbee.articles.responses.models.PopbeeWpPost
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EmbeddedItemList: Serializable {
    @SerializedName("items") var items: java.util.ArrayList<PopbeeWpPost>? = null
}
