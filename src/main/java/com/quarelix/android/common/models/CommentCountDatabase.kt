package com.quarelix.android.common.models

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The Room database of the cached comment counts, one row per article ("comment_db").
 */
@Database(entities = [CommentEntry::class], version = 1, exportSchema = false)
abstract class CommentCountDatabase : RoomDatabase() {

    abstract fun commentDao(): CommentDao
}
