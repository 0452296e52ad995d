/*
 * Constructing the holder registers the two DBFlow databases with it.
 */
package com.raizlabs.android.dbflow.config;

public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new CacheDBCacheDB_Database(this);
    new LocalStorageLocalStorage_Database(this);
  }
}
