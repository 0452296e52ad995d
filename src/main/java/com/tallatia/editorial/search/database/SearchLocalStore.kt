/*
 * Passes each recent-search call straight through to the DAO of the database obtained from
 * SearchDatabase.getInstance, and supplies a fixed trim limit of five.
 */
package com.tallatia.editorial.search.database

import android.content.Context

class SearchLocalStore(context: Context) {
  private val searchDb = SearchDatabase.getInstance(context)

  companion object {
    private const val TAG = "SearchLocalStore"
    private const val recentSearchLimit = 5
  }

  suspend fun getAllRecentSearch(): List<String> {
    return searchDb.recentSearchDao().getAllRecentSearch()
  }

  suspend fun insert(recentSearchEntity: RecentSearchEntity) {
    return searchDb.recentSearchDao().insert(recentSearchEntity)
  }

  suspend fun delete(recentSearchEntity: RecentSearchEntity) {
    return searchDb.recentSearchDao().delete(recentSearchEntity)
  }

  /**
   * Insert does not trim, so callers run this after inserting to keep at most five searches.
   */
  suspend fun deleteExceedRecentSearch() {
    return searchDb.recentSearchDao().deleteExceedRecentSearch(recentSearchLimit)
  }
}
