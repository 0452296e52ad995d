/*
 * Fills a TradingPostProductDetailFragment with three dependencies: a ZensatixClient, a
 * WebGAHelper and a MobileConfigCacheManager. Each comes from a provider stored at construction.
 * injectMembers reads the three providers in that order on every call. The client goes through
 * KodeinAwareFragment_MembersInjector. The other two go through this class's static setters, which
 * callers can also use one at a time.
 */
package com.tallatia.editorial.pages.tradingPost;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.tallatia.editorial.ga.WebGAHelper;
import com.tallatia.editorial.kodein.KodeinAwareFragment_MembersInjector;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradingPostProductDetailFragment_MembersInjector implements MembersInjector<TradingPostProductDetailFragment> {
  /**
   * Asked for a client each time injectMembers runs.
   */
  private final Provider<ZensatixClient> zensatixClientProvider;

  /**
   * Supplies the value written to the fragment's gaHelper field.
   */
  private final Provider<WebGAHelper> gaHelperProvider;

  /**
   * Supplies the value written to the fragment's mobileConfigCacheManager field.
   */
  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public TradingPostProductDetailFragment_MembersInjector(
      Provider<ZensatixClient> zensatixClientProvider, Provider<WebGAHelper> gaHelperProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.gaHelperProvider = gaHelperProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<TradingPostProductDetailFragment> create(
      Provider<ZensatixClient> zensatixClientProvider, Provider<WebGAHelper> gaHelperProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    // Same as the constructor; keep the argument order client, GA helper, cache manager.
    return new TradingPostProductDetailFragment_MembersInjector(zensatixClientProvider, gaHelperProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(TradingPostProductDetailFragment instance) {
    // Each provider's get() happens just before its assignment, so a provider that throws leaves
    // the later fields unset.
    KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    injectGaHelper(instance, gaHelperProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  public static void injectGaHelper(TradingPostProductDetailFragment instance,
      WebGAHelper gaHelper) {
    // Stores the helper as given, null included; the field must be reachable from this package.
    instance.gaHelper = gaHelper;
  }

  public static void injectMobileConfigCacheManager(TradingPostProductDetailFragment instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    // Stores the cache manager as given, with no null check.
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
