/*
 * Declares the database named "cache" at version 1 for the CacheDB class and registers the
 * bookmark entry table as its only model. Consistency checks, backups and foreign key support are
 * all switched off.
 */
package com.raizlabs.android.dbflow.config;

import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry_Table;
import com.zensatix.sdk.utils.databases.CacheDB;

@SuppressWarnings("PMD.EmptyClassInitializer")
public final class CacheDBCacheDB_Database extends DatabaseDefinition {
  public CacheDBCacheDB_Database(DatabaseHolder holder) {
    // The adapter is registered through the holder, so bookmark entry queries are routed to this
    // database.
    addModelAdapter(new BookmarkEntry_Table(this), holder);
  }

  @Override
  public final String getDatabaseName() {
    return "cache";
  }

  @Override
  public final int getDatabaseVersion() {
    return 1;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return CacheDB.class;
  }
}
