package com.tallatia.editorial.search

/**
 * Where a search came from; the screen's searches start from the search box.
 */
enum class SearchMode(private val trackingName: String) {
    SEARCH_BOX("search_box");

    fun trackingName() = trackingName
}
