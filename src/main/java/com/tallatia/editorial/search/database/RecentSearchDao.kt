/*
 * Room DAO for stored search texts: lists them newest first by updated_at, upserts one, and
 * deletes one, every row, or all but the most recent few.
 */
package com.tallatia.editorial.search.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentSearchDao {
  @Query("SELECT query FROM recent_search_table ORDER BY updated_at DESC")
  suspend fun getAllRecentSearch(): List<String>

  /**
   * REPLACE on the query primary key means repeating a search overwrites its row, dates included,
   * instead of adding a duplicate.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insert(recentSearchEntity: RecentSearchEntity)

  @Delete
  suspend fun delete(recentSearchEntity: RecentSearchEntity)

  @Query("DELETE FROM recent_search_table")
  suspend fun deleteAll()

  // Keeps only the `limit` most recently updated searches
  @Query("DELETE FROM recent_search_table WHERE query IN (SELECT query FROM recent_search_table ORDER BY updated_at DESC LIMIT -1 OFFSET :limit)")
  suspend fun deleteExceedRecentSearch(limit: Int = 5)
}
