/*
 * Implements HypenetDatabase for Room, which asks it for an open helper and an invalidation
 * tracker while building the database. The delegate inside the helper creates, validates or drops
 * hypenetEntries as the file is opened. On each open it stores the connection and starts tracking
 * that table. hypenetDao builds one DAO on first use and returns it afterwards, and clearAllTables
 * empties the table.
 */
package com.quarelix.android.common.models.hypenet;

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
 * Room implementation of HypenetDatabase, in the form Room's processor generates. Its one table is
 * the one HypenetDao_Impl queries: hypenetEntries(post_id, post_timestamp, blogId).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HypenetDatabase_Impl extends HypenetDatabase {
  // Volatile so the unlocked read at the top of hypenetDao only ever sees a fully built DAO.
  private volatile HypenetDao _hypenetDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 here must match the @Database version; a stored file under another version needs a
    // migration, or is rebuilt through dropAllTables and createAllTables where destructive
    // migration is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // post_id is the primary key, so a post appears at most once whichever blog it belongs to;
        // all three columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hypenetEntries` (`post_id` INTEGER NOT NULL, `post_timestamp` INTEGER NOT NULL, `blogId` INTEGER NOT NULL, PRIMARY KEY(`post_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is compared on later opens with the one given to RoomOpenHelper
        // below; if they differ, opening throws.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c9193ce549d1b4a148779e95ccb91b26')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Dropped before callbacks hear of the destructive migration; createAllTables then
        // recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS `hypenetEntries`");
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
        // The connection is stored and tracking started before user callbacks run, so they already
        // find the open database.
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
        // Drops leftover full-text sync triggers before migrating; this schema has no FTS tables,
        // so none are expected.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsHypenetEntries = new HashMap<String, TableInfo.Column>(3);
        // Columns are name, type, NOT NULL flag and key position: post_id sits at position 1, and
        // 0 marks post_timestamp and blogId as outside the key.
        _columnsHypenetEntries.put("post_id", new TableInfo.Column("post_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHypenetEntries.put("post_timestamp", new TableInfo.Column("post_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHypenetEntries.put("blogId", new TableInfo.Column("blogId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHypenetEntries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHypenetEntries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHypenetEntries = new TableInfo("hypenetEntries", _columnsHypenetEntries, _foreignKeysHypenetEntries, _indicesHypenetEntries);
        final TableInfo _existingHypenetEntries = TableInfo.read(db, "hypenetEntries");
        // Any mismatch, an extra index included, fails with both table shapes in the message, and
        // Room throws instead of opening.
        if (!_infoHypenetEntries.equals(_existingHypenetEntries)) {
          return new RoomOpenHelper.ValidationResult(false, "hypenetEntries(com.quarelix.android.common.models.hypenet.HypenetEntry).\n"
                  + " Expected:\n" + _infoHypenetEntries + "\n"
                  + " Found:\n" + _existingHypenetEntries);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c9193ce549d1b4a148779e95ccb91b26", "c9193ce549d1b4a148779e95ccb91b26");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The configured factory builds the helper under config.name, which Room's in-memory builder
    // leaves null.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only hypenetEntries is watched; with no FTS shadow tables or views, both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hypenetEntries");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, as the delete, checkpoint
    // and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `hypenetEntries`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint moves pending pages into the main file before VACUUM shrinks it;
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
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
    _typeConvertersMap.put(HypenetDao.class, Collections.<Class<?>>emptyList());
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
  public HypenetDao hypenetDao() {
    // Double-checked locking: the lock is taken only while the DAO is missing, and the second
    // check inside keeps racing threads from building two.
    if (_hypenetDao != null) {
      return _hypenetDao;
    } else {
      synchronized(this) {
        if(_hypenetDao == null) {
          _hypenetDao = new HypenetDao_Impl(this);
        }
        return _hypenetDao;
      }
    }
  }
}
