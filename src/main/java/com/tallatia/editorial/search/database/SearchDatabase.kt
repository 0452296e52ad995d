/*
 * Keeps the recent searches in a Room database file named search_db at schema version 1, with Date
 * fields going through DateTypeConverter; getInstance gives every caller one shared handle.
 */
package com.tallatia.editorial.search.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * The Room database of the search screen: the recent searches.
 */
@Database(entities = [RecentSearchEntity::class], version = 1, exportSchema = false)
@TypeConverters(DateTypeConverter::class)
abstract class SearchDatabase : RoomDatabase() {

    abstract fun recentSearchDao(): RecentSearchDao

    companion object {
        @Volatile
        private var instance: SearchDatabase? = null

        /** One database handle for the app. */
        @JvmStatic
        fun getInstance(context: Context): SearchDatabase =
            instance ?: synchronized(this) {
                // The second null check under the lock makes a thread that waited while another
                // built the database return that instance instead of building another.
                instance ?: Room.databaseBuilder(context.applicationContext, SearchDatabase::class.java, "search_db")
                    .build().also { instance = it }
            }
    }
}
