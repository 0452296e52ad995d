/*
 * Implements the comment-count database for Room, which asks it for an open helper and an
 * invalidation tracker while building the database. The delegate inside the helper creates,
 * validates or drops comment_entries as the file is opened. On each open it stores the connection
 * and starts tracking the table. commentDao builds one DAO on first use and returns it afterwards,
 * and clearAllTables empties the table.
 */
package com.quarelix.android.common.models;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of CommentCountDatabase, in the form Room's processor generates. Its one table
 * is the one CommentDao_Impl queries: comment_entries(article_id, created_at, comment_count).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentCountDatabase_Impl extends CommentCountDatabase {
  // Volatile so that the unlocked first read in commentDao only ever sees a DAO another thread has
  // fully built.
  private volatile CommentDao _commentDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version and must equal the @Database version; a
    // file stored under another version needs a migration or a destructive rebuild.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // article_id is the primary key, so each article has at most one row; comment_count lacks
        // NOT NULL and may hold null, while created_at may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comment_entries` (`article_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `comment_count` INTEGER, PRIMARY KEY(`article_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is read back on later opens and compared with the one passed to
        // RoomOpenHelper below; if they differ, opening throws instead of using an unknown schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d0c1a3e2f8b4c6d9e7a1b2c3d4e5f60')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The table is dropped before callbacks hear of the destructive migration; createAllTables
        // then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS `comment_entries`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker starts and before user callbacks run, so both
        // already find the open connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsCommentEntries = new HashMap<String, TableInfo.Column>(3);
        // Each Column lists name, type, NOT NULL flag and primary-key position: article_id is
        // position 1 of the key, and 0 marks the other two as outside it.
        _columnsCommentEntries.put("article_id", new TableInfo.Column("article_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentEntries.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentEntries.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentEntries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentEntries = new TableInfo("comment_entries", _columnsCommentEntries, _foreignKeysCommentEntries, _indicesCommentEntries);
        final TableInfo _existingCommentEntries = TableInfo.read(db, "comment_entries");
        // Any difference in columns, types, nullability, key, foreign keys or indices fails
        // validation with both shapes in the message, and Room then throws rather than open.
        if (!_infoCommentEntries.equals(_existingCommentEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "comment_entries(com.quarelix.android.common.models.CommentEntry).\n"
                  + " Expected:\n" + _infoCommentEntries + "\n"
                  + " Found:\n" + _existingCommentEntries);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d0c1a3e2f8b4c6d9e7a1b2c3d4e5f60", "5d0c1a3e2f8b4c6d9e7a1b2c3d4e5f60");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper comes from the configured factory under config.name, which Room's in-memory
    // builder leaves null.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "comment_entries");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, since the delete,
    // checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `comment_entries`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint moves pending pages into the main file before VACUUM shrinks it;
      // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CommentDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public CommentDao commentDao() {
    // Double-checked locking: once the DAO exists the lock is skipped, and the second check inside
    // it stops two racing threads from each building one.
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }
}
