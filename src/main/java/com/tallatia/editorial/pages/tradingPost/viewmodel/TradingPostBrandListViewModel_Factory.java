/*
 * Builds TradingPostBrandListViewModel in two stages. The constructor receives only the
 * Application, and then the client and the config cache are written into fields through
 * TradingPostBrandListViewModel_MembersInjector. Each get() call creates a fresh object with new.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import android.app.Application;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingPostBrandListViewModel_Factory implements Factory<TradingPostBrandListViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public TradingPostBrandListViewModel_Factory(Provider<Application> appProvider,
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.appProvider = appProvider;
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  @Override
  public TradingPostBrandListViewModel get() {
    // Construction comes first, so inside its constructor the view model still sees null for
    // zensatixClient and mobileConfigCacheManager; any setup that needs them has to run later.
    TradingPostBrandListViewModel instance = newInstance(appProvider.get());
    TradingPostBrandListViewModel_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    // Both field writes finish before get() returns, so callers of get() receive a fully populated
    // object.
    TradingPostBrandListViewModel_MembersInjector.injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
    return instance;
  }

  public static TradingPostBrandListViewModel_Factory create(Provider<Application> appProvider,
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new TradingPostBrandListViewModel_Factory(appProvider, zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  // Builds with only the constructor argument; unlike get(), it leaves the two injected fields
  // unset.
  public static TradingPostBrandListViewModel newInstance(Application app) {
    return new TradingPostBrandListViewModel(app);
  }
}
