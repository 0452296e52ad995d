/*
 * Dagger factory that builds a HypenetSeenPostCache from a HypenetDatabase and a
 * MobileConfigCacheManager. get pulls both dependencies from their providers at call time and
 * constructs a new cache. create wraps the providers, and newInstance builds a cache from values
 * already in hand.
 */
package com.quarelix.android.common.models.hypenet;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HypenetSeenPostCache_Factory implements Factory<HypenetSeenPostCache> {
  private final Provider<HypenetDatabase> hypenetDatabaseProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public HypenetSeenPostCache_Factory(Provider<HypenetDatabase> hypenetDatabaseProvider, Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.hypenetDatabaseProvider = hypenetDatabaseProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  @Override
  public HypenetSeenPostCache get() {
    // Nothing is kept between calls, so two get calls return two separate caches.
    return newInstance(hypenetDatabaseProvider.get(), mobileConfigCacheManagerProvider.get());
  }

  public static HypenetSeenPostCache_Factory create(
      Provider<HypenetDatabase> hypenetDatabaseProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new HypenetSeenPostCache_Factory(hypenetDatabaseProvider, mobileConfigCacheManagerProvider);
  }

  public static HypenetSeenPostCache newInstance(HypenetDatabase hypenetDatabase,
      MobileConfigCacheManager mobileConfigCacheManager) {
    return new HypenetSeenPostCache(hypenetDatabase, mobileConfigCacheManager);
  }
}
