/*
 * Builds TradingPostChooseCurrencyViewModel by passing the Application and the
 * MobileConfigCacheManager straight to its constructor. get() resolves both providers on each call
 * and delegates to newInstance, so each call yields a separate object. create() only stores the
 * providers for later use.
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
public final class TradingPostChooseCurrencyViewModel_Factory implements Factory<TradingPostChooseCurrencyViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public TradingPostChooseCurrencyViewModel_Factory(Provider<Application> appProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.appProvider = appProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  @Override
  public TradingPostChooseCurrencyViewModel get() {
    // The argument order matches the constructor, application first and config cache second;
    // swapping the two providers would not compile because their types differ.
    return newInstance(appProvider.get(), mobileConfigCacheManagerProvider.get());
  }

  public static TradingPostChooseCurrencyViewModel_Factory create(
      Provider<Application> appProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new TradingPostChooseCurrencyViewModel_Factory(appProvider, mobileConfigCacheManagerProvider);
  }

  public static TradingPostChooseCurrencyViewModel newInstance(Application app,
      MobileConfigCacheManager mobileConfigCacheManager) {
    return new TradingPostChooseCurrencyViewModel(app, mobileConfigCacheManager);
  }
}
