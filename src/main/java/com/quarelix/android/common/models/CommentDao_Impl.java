/*
 * Room data-access code that stores CommentEntry rows in comment_entries and reads them back by
 * article id. The constructor builds one insertion adapter, which addOrReplace reuses inside a
 * transaction. getCommentCountByArticleid runs a pooled query and turns each cursor row into a new
 * CommentEntry.
 */
package com.quarelix.android.common.models;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDao_Impl implements CommentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommentEntry> __insertionAdapterOfCommentEntry;

  public CommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that clashes with an existing key overwrites that row instead
    // of failing. bind fills the three placeholders in this statement's column order.
    this.__insertionAdapterOfCommentEntry = new EntityInsertionAdapter<CommentEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `comment_entries` (`article_id`,`created_at`,`comment_count`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentEntry value) {
        stmt.bindLong(1, value.getArticleId());
        stmt.bindLong(2, value.getCreatedAt());
        // commentCount is a nullable Integer, so a missing value is stored as SQL NULL rather than
        // unboxed.
        if (value.getCommentCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCommentCount());
        }
      }
    };
  }

  @Override
  public void addOrReplace(CommentEntry commentEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentEntry.insert(commentEntry);
      // Marking success before endTransaction commits the insert. If insert throws, this step is
      // skipped and endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CommentEntry> getCommentCountByArticleid(long article_id) {
    final String sql = "SELECT * FROM comment_entries WHERE article_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, article_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      // Presized to the row count; when no rows match, the result is an empty list, not null.
      final List<CommentEntry> _result = new ArrayList<CommentEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommentEntry _item;
        final long _tmpArticleId;
        _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final Integer _tmpCommentCount;
        // Checked explicitly because getInt would read a NULL comment_count as 0, losing the
        // difference between no count and a zero count.
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _item = new CommentEntry(_tmpArticleId,_tmpCreatedAt,_tmpCommentCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even on error, so the cursor is closed and the pooled query object is returned for
      // reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
