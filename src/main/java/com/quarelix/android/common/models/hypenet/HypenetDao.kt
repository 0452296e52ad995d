/*
 * Room access to the seen-post table: reads rows or ids for one blogId, inserts that overwrite on
 * a repeated postId, age-based deletion and a count across all blogs.
 */
package com.quarelix.android.common.models.hypenet

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date

@Dao
interface HypenetDao {

    @Query("SELECT postId FROM hypenet_seen_post_table WHERE blogId = :blogId")
    fun getSeenPostIds(blogId: Int): List<Long>

    @Query("SELECT * FROM hypenet_seen_post_table WHERE blogId = :blogId")
    fun getAllEntries(blogId: Int): List<HypenetEntry>

    @Query("SELECT * FROM hypenet_seen_post_table WHERE postId = :postId AND blogId = :blogId")
    fun getHypenetByPostId(postId: Long, blogId: Int): List<HypenetEntry>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addOrReplace (entry: HypenetEntry)

    /**
     * Deletes rows with postTimestamp at or before timeNow minus timeToExpire, with timeNow
     * defaulting to current epoch milliseconds; timeNow 10000 and timeToExpire 3000 remove a row
     * at 7000 but keep 7001.
     */
    @Query("DELETE FROM hypenet_seen_post_table WHERE postTimestamp <= :timeNow - :timeToExpire")
    fun clearExpired(timeNow: Long = Date().time, timeToExpire: Long)

    @Query("SELECT Count(*) from hypenet_seen_post_table")
    fun getCount(): Int

}
