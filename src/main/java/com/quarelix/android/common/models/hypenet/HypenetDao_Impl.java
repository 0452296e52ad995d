/*
 * Room data-access code over the hypenetEntries table, where each row records a post id, its
 * timestamp and a blog id. Writes go through a reusable insert adapter and a shared delete
 * statement, each wrapped in a transaction. Each read acquires a pooled query and maps the cursor
 * rows. Every read closes its cursor and releases its query in a finally block. The per-blog
 * queries return rows newest first by post_timestamp, while getCount spans all blogs.
 */
package com.quarelix.android.common.models.hypenet;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HypenetDao_Impl implements HypenetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HypenetEntry> __insertionAdapterOfHypenetEntry;

  private final SharedSQLiteStatement __preparedStmtOfClearExpired;

  public HypenetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites any row whose key clashes with the new one; all three values
    // are primitives, so no null handling is needed.
    this.__insertionAdapterOfHypenetEntry = new EntityInsertionAdapter<HypenetEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `hypenetEntries` (`post_id`,`post_timestamp`,`blogId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HypenetEntry value) {
        stmt.bindLong(1, value.getPostId());
        stmt.bindLong(2, value.getPostTimestamp());
        stmt.bindLong(3, value.getBlogId());
      }
    };
    // SharedSQLiteStatement compiles the delete once and lends it out through acquire and release,
    // so clearExpired does not prepare it again on each call.
    this.__preparedStmtOfClearExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows whose age, now minus post_timestamp, is at least the expiry. With now 1000
        // and expiry 300, a row stamped 700 is removed and one stamped 701 is kept. Both arguments
        // must therefore use the same unit as post_timestamp.
        final String _query = "delete from hypenetEntries where ? - post_timestamp >= ?";
        return _query;
      }
    };
  }

  @Override
  public void addOrReplace(HypenetEntry hypeNetEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHypenetEntry.insert(hypeNetEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearExpired(long now_timestamp, long expired_time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearExpired.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, now_timestamp);
    _argIndex = 2;
    // Parameters bind in placeholder order, the current time first and the expiry length second;
    // swapping them changes which rows are deleted.
    _stmt.bindLong(_argIndex, expired_time);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement is free for
      // the next caller.
      __preparedStmtOfClearExpired.release(_stmt);
    }
  }

  @Override
  public List<Long> getSeenPostIds(int blogId) {
    final String sql = "SELECT post_id FROM hypenetEntries where blogId = ? order by post_timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, blogId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Only post_id is selected, so it is read at position 0, and a NULL value stays null in
        // the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HypenetEntry> getAllEntries(int blogId) {
    final String sql = "select * from hypenetEntries where blogId = ? order by post_timestamp desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, blogId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfPostTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "post_timestamp");
      final int _cursorIndexOfBlogId = CursorUtil.getColumnIndexOrThrow(_cursor, "blogId");
      final List<HypenetEntry> _result = new ArrayList<HypenetEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HypenetEntry _item;
        final long _tmpPostId;
        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        final long _tmpPostTimestamp;
        _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
        final int _tmpBlogId;
        _tmpBlogId = _cursor.getInt(_cursorIndexOfBlogId);
        // The constructor takes its arguments in the order post id, timestamp, blog id.
        _item = new HypenetEntry(_tmpPostId,_tmpPostTimestamp,_tmpBlogId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    // Counts rows across all blogs, unlike the other queries, which filter by blogId.
    final String _sql = "select count(*) from hypenetEntries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row, so the 0 fallback only covers a cursor that returns no rows at
      // all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HypenetEntry> getHypenetByPostId(long postId, int blogId) {
    // Both the post id and the blog must match; the list is empty when this post has not been
    // stored for that blog.
    final String sql = "select * from hypenetEntries where post_id = ? and blogId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, blogId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfPostTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "post_timestamp");
      final int _cursorIndexOfBlogId = CursorUtil.getColumnIndexOrThrow(_cursor, "blogId");
      final List<HypenetEntry> _result = new ArrayList<HypenetEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HypenetEntry _item;
        final long _tmpPostId;
        _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
        final long _tmpPostTimestamp;
        _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
        final int _tmpBlogId;
        _tmpBlogId = _cursor.getInt(_cursorIndexOfBlogId);
        _item = new HypenetEntry(_tmpPostId,_tmpPostTimestamp,_tmpBlogId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
