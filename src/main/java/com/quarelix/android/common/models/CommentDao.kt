/*
 * Room access to the comment table: a lookup by article id, and an insert that replaces any
 * existing row for the same article.
 */
package com.quarelix.android.common.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CommentDao{
    @Query("select * from comment where articleId= :articleId")
    fun getCommentCountByArticleid(articleId : Long) : List<CommentEntry>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addOrReplace(entry : CommentEntry)

}
