/*
 * Room row holding one article's cached comment count, keyed by article id, with its creation time
 * in epoch milliseconds.
 */
package com.quarelix.android.common.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "comment")
data class CommentEntry(@PrimaryKey var articleId:Long, var createdAt: Long = Date().time, var commentCount: Int? = 0)
