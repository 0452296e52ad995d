/*
 * Creates TradingPostGenericActivityViewModel with the Application and the client as constructor
 * arguments. get() resolves both providers on each call and goes through newInstance, so every
 * call yields a new object and no field is set after construction.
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
public final class TradingPostGenericActivityViewModel_Factory implements Factory<TradingPostGenericActivityViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<ZensatixClient> zensatixClientProvider;

  public TradingPostGenericActivityViewModel_Factory(Provider<Application> appProvider,
      Provider<ZensatixClient> zensatixClientProvider) {
    this.appProvider = appProvider;
    this.zensatixClientProvider = zensatixClientProvider;
  }

  @Override
  public TradingPostGenericActivityViewModel get() {
    // The application provider is resolved before the client provider, and an exception from
    // either one leaves nothing constructed.
    return newInstance(appProvider.get(), zensatixClientProvider.get());
  }

  public static TradingPostGenericActivityViewModel_Factory create(
      Provider<Application> appProvider,
      Provider<ZensatixClient> zensatixClientProvider) {
    return new TradingPostGenericActivityViewModel_Factory(appProvider, zensatixClientProvider);
  }

  public static TradingPostGenericActivityViewModel newInstance(Application app,
      ZensatixClient zensatixClient) {
    return new TradingPostGenericActivityViewModel(app, zensatixClient);
  }
}
