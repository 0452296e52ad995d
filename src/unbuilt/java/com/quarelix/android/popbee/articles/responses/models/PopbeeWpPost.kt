/*
 * Extends WpPost with the site-specific block and a bookmark flag, and reports whether that block
 * carries any gallery entries.
 */
package com.quarelix.android.popbee.articles.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PopbeeWpPost: WpPost(), Serializable {
    @SerializedName("popbee_specific")
    var popbeeSpecific: PopbeeSpecific? = null
    var isBookmark: Boolean = false

    fun hasGallery():Boolean{
        // A null block or a null gallery counts as size zero, so only a non-empty gallery returns
        // true.
        return (popbeeSpecific?.gallery?.size ?: 0) > 0
    }

    companion object {
        @JvmStatic
        val serialVersionUID:Long = 1707694701129809601L
    }
}
