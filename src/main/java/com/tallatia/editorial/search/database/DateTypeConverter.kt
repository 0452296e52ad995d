/*
 * Lets Room store Date values as epoch-millisecond Long columns and read them back unchanged.
 */
package com.tallatia.editorial.search.database

import androidx.room.TypeConverter
import java.util.Date

class DateTypeConverter {

  @TypeConverter
  fun toDate(milliSecSinceEpoch: Long): Date {
    return Date(milliSecSinceEpoch)
  }

  @TypeConverter
  fun toLong(date: Date): Long {
    return date.time
  }
}
