/*
 * Declares the database named "localStorage" at version 1 for the LocalStorage class, with the
 * bookmark request table as its only model. Consistency checks, backups and foreign keys are all
 * disabled.
 */
package com.raizlabs.android.dbflow.config;

import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest_Table;
import com.zensatix.sdk.utils.databases.LocalStorage;

@SuppressWarnings("PMD.EmptyClassInitializer")
public final class LocalStorageLocalStorage_Database extends DatabaseDefinition {
  public LocalStorageLocalStorage_Database(DatabaseHolder holder) {
    addModelAdapter(new BookmarkRequest_Table(this), holder);
  }

  @Override
  public final String getDatabaseName() {
    return "localStorage";
  }

  @Override
  public final int getDatabaseVersion() {
    // SQLite compares this number with the version stored on the device to decide whether to
    // upgrade, so schema changes to the table need a higher value.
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
    return LocalStorage.class;
  }
}
