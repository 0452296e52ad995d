/*
 * Builds MobileConfigCacheManager objects for Dagger from a provided Context. get asks the
 * provider for a Context on every call and returns a new manager each time, with no caching here,
 * and newInstance does the same from a Context that is passed in directly.
 */
package com.quarelix.android.zensatix.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileConfigCacheManager_Factory implements Factory<MobileConfigCacheManager> {
    private final Provider<Context> contextProvider;

    public MobileConfigCacheManager_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MobileConfigCacheManager get() {
        return newInstance(contextProvider.get());
    }

    public static MobileConfigCacheManager_Factory create(Provider<Context> contextProvider) {
        return new MobileConfigCacheManager_Factory(contextProvider);
    }

    public static MobileConfigCacheManager newInstance(Context context) {
        return new MobileConfigCacheManager(context);
    }
}
