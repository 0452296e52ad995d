/*
 * Gives a TradingPostHomeFragment its ZensatixClient and MobileConfigCacheManager through Dagger's
 * MembersInjector interface. Providers are stored at construction. On each injectMembers call both
 * are asked for a value. The client goes to KodeinAwareFragment_MembersInjector and the cache
 * manager to the static setter here, which other code may also call directly.
 */
package com.tallatia.editorial.pages.tradingPost;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.tallatia.editorial.kodein.KodeinAwareFragment_MembersInjector;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradingPostHomeFragment_MembersInjector implements MembersInjector<TradingPostHomeFragment> {
  /**
   * Read on every injectMembers call; whether it yields a new or shared client is up to the
   * provider.
   */
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public TradingPostHomeFragment_MembersInjector(Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<TradingPostHomeFragment> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    // Static factory that forwards both providers unchanged to the constructor.
    return new TradingPostHomeFragment_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(TradingPostHomeFragment instance) {
    // Order: client fetched and assigned, then cache manager fetched and assigned.
    KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  public static void injectMobileConfigCacheManager(TradingPostHomeFragment instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    // Direct assignment to a package-visible field; nothing is checked or copied here.
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
