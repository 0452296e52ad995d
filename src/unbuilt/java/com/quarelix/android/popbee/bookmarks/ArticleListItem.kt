/*
 * Adds the popbee_specific JSON block to a WpPost.
 */
package com.quarelix.android.popbee.bookmarks

import com.quarelix.android.popbee.articles.responses.models.PopbeeSpecific
import com.quarelix.android.popbee.articles.responses.models.WpPost
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ArticleListItem: WpPost(), Serializable {
    @SerializedName("popbee_specific") var popbeeSpecific: PopbeeSpecific? = null

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }
    override fun hashCode(): Int {
        // Equality comes from WpPost, but the hash uses only popbeeSpecific, so any two items
        // without that block both hash to 0.
        return popbeeSpecific?.hashCode() ?: 0
    }

}
