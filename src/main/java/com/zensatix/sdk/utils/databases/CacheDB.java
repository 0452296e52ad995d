package com.zensatix.sdk.utils.databases;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * Cached copies of server data (the bookmarked post ids), rewritten from the server.
 */
@Database(name = CacheDB.NAME, version = CacheDB.VERSION)
public class CacheDB {
    public static final String NAME = "cache";
    public static final int VERSION = 1;
}
