/*
 * One row per seen post, keyed by postId, with its timestamp and blog.
 */
package com.quarelix.android.common.models.hypenet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hypenet_seen_post_table")
data class HypenetEntry (
    @PrimaryKey @ColumnInfo val postId : Long,
    @ColumnInfo val postTimestamp : Long,
    @ColumnInfo val blogId : Int
) {

    /**
     * Equality compares hash codes, which come from postId alone, so entries differing only in
     * timestamp or blog count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (hashCode() == (other?.hashCode() ?: 0)) return true else return false
    }

    override fun hashCode(): Int {
        return postId.hashCode()
    }
}
