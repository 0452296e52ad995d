/*
 * Creates TradingPostByBrandViewModel with both the Application and the client passed to its
 * constructor, so both are usable from the start of construction. get() resolves the two providers
 * and calls newInstance, producing a new object on each call.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import android.app.Application;

import com.zensatix.sdk.clients.ZensatixClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingPostByBrandViewModel_Factory implements Factory<TradingPostByBrandViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<ZensatixClient> zensatixClientProvider;

  public TradingPostByBrandViewModel_Factory(Provider<Application> appProvider,
      Provider<ZensatixClient> zensatixClientProvider) {
    this.appProvider = appProvider;
    this.zensatixClientProvider = zensatixClientProvider;
  }

  @Override
  public TradingPostByBrandViewModel get() {
    return newInstance(appProvider.get(), zensatixClientProvider.get());
  }

  public static TradingPostByBrandViewModel_Factory create(Provider<Application> appProvider,
      Provider<ZensatixClient> zensatixClientProvider) {
    return new TradingPostByBrandViewModel_Factory(appProvider, zensatixClientProvider);
  }

  // Usable without providers by callers that already hold both values; the arguments go to the
  // constructor unchanged.
  public static TradingPostByBrandViewModel newInstance(Application app,
      ZensatixClient zensatixClient) {
    return new TradingPostByBrandViewModel(app, zensatixClient);
  }
}
