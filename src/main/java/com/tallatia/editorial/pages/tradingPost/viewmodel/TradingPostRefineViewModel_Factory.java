/*
 * Builds TradingPostRefineViewModel from the Application and the MobileConfigCacheManager, both
 * passed to its constructor. get() resolves the two providers on every call and delegates to
 * newInstance, returning a new object each time. create() only wraps the providers.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import android.app.Application;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingPostRefineViewModel_Factory implements Factory<TradingPostRefineViewModel> {
  private final Provider<Application> appProvider;

  // Read only inside get() and never when the factory itself is constructed.
  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public TradingPostRefineViewModel_Factory(Provider<Application> appProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.appProvider = appProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  @Override
  public TradingPostRefineViewModel get() {
    return newInstance(appProvider.get(), mobileConfigCacheManagerProvider.get());
  }

  public static TradingPostRefineViewModel_Factory create(Provider<Application> appProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new TradingPostRefineViewModel_Factory(appProvider, mobileConfigCacheManagerProvider);
  }

  // Direct construction for callers that already have both values; nothing is injected afterwards.
  public static TradingPostRefineViewModel newInstance(Application app,
      MobileConfigCacheManager configCacheManager) {
    return new TradingPostRefineViewModel(app, configCacheManager);
  }
}
