/*
 * Stores recent search strings in the recent_search_table SQLite table through Room, with insert,
 * delete, clear, trim and read operations in Kotlin suspend form. The constructor prepares an
 * insert adapter, a delete adapter and two shared statements, all over one database. Each write
 * runs its statement inside a transaction through CoroutinesRoom, and the read returns queries
 * with the most recently updated first. Both dates are stored as longs through one
 * DateTypeConverter.
 */
package com.tallatia.editorial.search.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentSearchDao_Impl implements RecentSearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentSearchEntity> __insertionAdapterOfRecentSearchEntity;

  private final DateTypeConverter __dateTypeConverter = new DateTypeConverter();

  private final EntityDeletionOrUpdateAdapter<RecentSearchEntity> __deletionAdapterOfRecentSearchEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExceedRecentSearch;

  public RecentSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearchEntity = new EntityInsertionAdapter<RecentSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a conflicting row and writes the new one instead of failing; which
        // rows conflict depends on the entity's keys.
        return "INSERT OR REPLACE INTO `recent_search_table` (`query`,`created_at`,`updated_at`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearchEntity value) {
        // A null query is bound as SQL NULL, because bindString does not accept null.
        if (value.getQuery() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuery());
        }
        // Positions 2 and 3 follow the INSERT column list, created_at then updated_at; swapping
        // them would store the dates swapped.
        stmt.bindLong(2, __dateTypeConverter.toLong(value.getCreateDate()));
        stmt.bindLong(3, __dateTypeConverter.toLong(value.getUpdateDate()));
      }
    };
    this.__deletionAdapterOfRecentSearchEntity = new EntityDeletionOrUpdateAdapter<RecentSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows match on query alone, so every row with that string is removed whatever its dates;
        // a null query binds NULL, and = NULL never matches in SQL, so nothing is deleted.
        return "DELETE FROM `recent_search_table` WHERE `query` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentSearchEntity value) {
        if (value.getQuery() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuery());
        }
      }
    };
    // A SharedSQLiteStatement is compiled once and reused, so every acquire must be paired with a
    // release, done here in finally blocks.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recent_search_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExceedRecentSearch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps rows whose updated_at is among the newest limit values: with rows at 10, 20, 30
        // and 40 and a limit of 2, the subquery yields 40 and 30, so rows 10 and 20 go. Rows tied
        // with a kept timestamp all stay, so more than limit rows can remain. A limit of 0 deletes
        // every row, and a negative LIMIT in SQLite means no limit, so nothing is deleted.
        final String _query = "DELETE FROM recent_search_table where updated_at NOT IN (SELECT updated_at from recent_search_table ORDER BY updated_at DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RecentSearchEntity recentSearchEntity,
      Continuation<? super Unit> continuation) {
    // The true argument has Room run the callable on its transaction dispatcher; the Object
    // returned follows the Kotlin suspend convention.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRecentSearchEntity.insert(recentSearchEntity);
          // Marking success before endTransaction commits the write; if insert throws,
          // endTransaction in finally rolls it back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final RecentSearchEntity recentSearchEntity,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the delete for this one entity, and the count of deleted rows is
          // discarded.
          __deletionAdapterOfRecentSearchEntity.handle(recentSearchEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released after it ends in finally,
        // so it goes back for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteExceedRecentSearch(final int limit, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExceedRecentSearch.acquire();
        int _argIndex = 1;
        // The limit fills the only placeholder, the one in the LIMIT clause of the subquery.
        _stmt.bindLong(_argIndex, limit);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteExceedRecentSearch.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllRecentSearch(Continuation<? super List<String>> continuation) {
    final String _sql = "SELECT `query` FROM recent_search_table ORDER BY updated_at DESC";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // False means this read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count; an empty table yields an empty list, not null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // getString returns null for a NULL query column, so the list can hold null entries.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
