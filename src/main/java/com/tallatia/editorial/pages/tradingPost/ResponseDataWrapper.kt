/*
 * Pairs an optional error with a mutable linked list of item view objects; clearData nulls the
 * error and empties the list in place.
 */
package com.tallatia.editorial.pages.tradingPost

import com.quarelix.android.common.models.ItemViewObject

import java.util.LinkedList

data class ResponseDataWrapper (
        var error: Throwable? = null,
        var data: LinkedList<ItemViewObject> = LinkedList()
) {
    fun clearData() {
        error = null
        data.clear()
    }
}
