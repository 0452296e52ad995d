/*
 * One row per distinct search text, keyed by the query itself; both timestamps default to the
 * moment the entity is built.
 */
package com.tallatia.editorial.search.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "recent_search_table")
data class RecentSearchEntity(
  @PrimaryKey
  @ColumnInfo(name = "query")
  var query: String,
  @ColumnInfo(name = "created_at")
  var createDate: Date = Date(),
  @ColumnInfo(name = "updated_at")
  var updateDate: Date = Date()
)
