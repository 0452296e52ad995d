package com.quarelix.android.common.models.hypenet

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The Room database of the story viewer: the posts seen per blog.
 */
@Database(entities = [HypenetEntry::class], version = 1, exportSchema = false)
abstract class HypenetDatabase : RoomDatabase() {

    abstract fun hypenetDao(): HypenetDao
}
