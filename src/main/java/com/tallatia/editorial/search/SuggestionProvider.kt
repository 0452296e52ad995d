package com.tallatia.editorial.search

import android.content.SearchRecentSuggestionsProvider

/**
 * The recent-query suggestions provider that the search screen names
 * (SearchRecentSuggestions with AUTHORITY and MODE, whose history it clears on resume).
 */
class SuggestionProvider : SearchRecentSuggestionsProvider() {
    init {
        setupSuggestions(AUTHORITY, MODE)
    }

    companion object {
        const val AUTHORITY = "com.hypebae.editorial.SuggestionProvider"
        const val MODE = DATABASE_MODE_QUERIES
    }
}
