/*
 * Models a paged article listing read from JSON: links, the embedded posts, paging counters and
 * facet filters.
 */
package com.quarelix.android.popbee.bookmarks

import com.quarelix.android.popbee.articles.responses.models.PopbeeWpPost
import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.Alternative
import com.zensatix.sdk.api.model.hypebeaststore.ProductListLinkSet
import com.zensatix.sdk.api.model.symfony.FilterGroup
import java.io.Serializable

class ArticleList: Alternative(), Serializable {
    companion object {
        /**
         * Pins the Java serialization version id; changing it stops previously serialized
         * instances from loading.
         */
        private const val serialVersionUID = -3310084576200937424L
    }

    @SerializedName("_links") var links: ProductListLinkSet? = null
    @SerializedName("_embedded")var embededitems: EmbeddedItemList? = null
    @SerializedName("limit") var limit: Int = 0
    @SerializedName("total") var total: Int = 0
    @SerializedName("page") var currentPage: Int = 0
    @SerializedName("pages") var totalPages: Int = 0
    @SerializedName("facets") var filters: FilterGroup?= null

    // Aditional
    fun getItems(): java.util.ArrayList<PopbeeWpPost>?{
        // Returns null when either the embedded block or its item list is absent.
        return embededitems?.items
    }
    fun hasNextPage() : Boolean {
        // Example: page 2 of 3 gives true, while page 3 of 3, or 0 of 0 when neither counter was
        // parsed, gives false.
        return currentPage < totalPages
    }
}
