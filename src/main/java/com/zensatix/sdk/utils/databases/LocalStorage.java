package com.zensatix.sdk.utils.databases;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * Data kept on the device only (bookmark requests).
 */
@Database(name = LocalStorage.NAME, version = LocalStorage.VERSION)
public class LocalStorage {
    public static final String NAME = "localStorage";
    public static final int VERSION = 1;
}
