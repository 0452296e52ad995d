/*
 * Writes the client and the config cache into fields of a TradingPostBrandListViewModel after it
 * exists. injectMembers fetches one value from each provider, client first, and passes each to the
 * matching static helper. TradingPostBrandListViewModel_Factory calls those helpers itself right
 * after construction instead of going through an injector instance.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingPostBrandListViewModel_MembersInjector implements MembersInjector<TradingPostBrandListViewModel> {
  // Held rather than resolved up front, so values are fetched only when injectMembers runs.
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public TradingPostBrandListViewModel_MembersInjector(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<TradingPostBrandListViewModel> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new TradingPostBrandListViewModel_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(TradingPostBrandListViewModel instance) {
    // An exception from the client provider stops injection before the config cache field is
    // written.
    injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  // Assigns the field directly, so zensatixClient must stay visible to this package.
  public static void injectZensatixClient(TradingPostBrandListViewModel instance,
      ZensatixClient zensatixClient) {
    instance.zensatixClient = zensatixClient;
  }

  public static void injectMobileConfigCacheManager(TradingPostBrandListViewModel instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    // Same direct field write as the client helper; nothing here checks the argument, so a null is
    // stored as is.
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
