/*
 * Builds TradingPostSearchViewModel for Dagger from providers of an Application, a ZensatixClient
 * and a MobileConfigCacheManager. create stores the three providers, and get reads one value from
 * each and passes them to newInstance, which calls the constructor. Nothing is cached, so each get
 * returns a new view model.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import android.app.Application;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradingPostSearchViewModel_Factory implements Factory<TradingPostSearchViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public TradingPostSearchViewModel_Factory(Provider<Application> appProvider,
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.appProvider = appProvider;
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  @Override
  public TradingPostSearchViewModel get() {
    // All three providers are read again on every call; whether they return shared or fresh
    // objects depends on how they are bound.
    return newInstance(appProvider.get(), zensatixClientProvider.get(), mobileConfigCacheManagerProvider.get());
  }

  public static TradingPostSearchViewModel_Factory create(Provider<Application> appProvider,
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new TradingPostSearchViewModel_Factory(appProvider, zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build the view model without going through
   * providers.
   */
  public static TradingPostSearchViewModel newInstance(Application app,
      ZensatixClient zensatixClient, MobileConfigCacheManager mobileConfigCacheManager) {
    return new TradingPostSearchViewModel(app, zensatixClient, mobileConfigCacheManager);
  }
}
