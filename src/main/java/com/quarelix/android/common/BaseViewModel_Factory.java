/*
 * Builds BaseViewModel instances for Dagger in two steps. The constructor gets the Application
 * from its provider, then the client from the second provider is written into the new instance
 * through the members injector. Both providers are held rather than resolved, so each get() call
 * pulls fresh values from them.
 */
package com.quarelix.android.common;

import android.app.Application;

import com.zensatix.sdk.clients.ZensatixClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<ZensatixClient> zensatixClientProvider;

  public BaseViewModel_Factory(Provider<Application> appProvider,
      Provider<ZensatixClient> zensatixClientProvider) {
    this.appProvider = appProvider;
    this.zensatixClientProvider = zensatixClientProvider;
  }

  @Override
  public BaseViewModel get() {
    // The client is injected only after the constructor returns, so the BaseViewModel constructor
    // cannot use zensatixClient yet.
    BaseViewModel instance = newInstance(appProvider.get());
    BaseViewModel_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the two providers; nothing is resolved until get() runs.
   */
  public static BaseViewModel_Factory create(Provider<Application> appProvider,
      Provider<ZensatixClient> zensatixClientProvider) {
    return new BaseViewModel_Factory(appProvider, zensatixClientProvider);
  }

  public static BaseViewModel newInstance(Application app) {
    return new BaseViewModel(app);
  }
}
