package com.tallatia.editorial.search.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Keyed on the query text, so each distinct search has one row.
 */
@Entity(tableName = "recent_search")
data class RecentSearchEntity(
  @PrimaryKey
  @ColumnInfo(name = "query")
  var query: String,
  @ColumnInfo(name = "createDate")
  var createDate: Date = Date(),
  @ColumnInfo(name = "updateDate")
  var updateDate: Date = Date()
)
