/*
 * Builds TradingPostDropsViewModel with the Application and the config cache as constructor
 * arguments, then sets the client afterwards through the shared BaseViewModel_MembersInjector
 * helper. Each get() call returns a new object whose client is set before it is handed back.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import android.app.Application;

import com.quarelix.android.common.BaseViewModel_MembersInjector;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingPostDropsViewModel_Factory implements Factory<TradingPostDropsViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  private final Provider<ZensatixClient> zensatixClientProvider;

  public TradingPostDropsViewModel_Factory(Provider<Application> appProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider,
      Provider<ZensatixClient> zensatixClientProvider) {
    this.appProvider = appProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
    this.zensatixClientProvider = zensatixClientProvider;
  }

  @Override
  public TradingPostDropsViewModel get() {
    // Providers are read in the order application, config cache, client; the client is fetched
    // only after construction.
    TradingPostDropsViewModel instance = newInstance(appProvider.get(), mobileConfigCacheManagerProvider.get());
    // Until this line runs the client field is unset, so the constructor cannot use it.
    BaseViewModel_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    return instance;
  }

  public static TradingPostDropsViewModel_Factory create(Provider<Application> appProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider,
      Provider<ZensatixClient> zensatixClientProvider) {
    return new TradingPostDropsViewModel_Factory(appProvider, mobileConfigCacheManagerProvider, zensatixClientProvider);
  }

  // Applies only the two constructor arguments; a caller that uses this directly must set the
  // client itself, for example through BaseViewModel_MembersInjector.injectZensatixClient.
  public static TradingPostDropsViewModel newInstance(Application app,
      MobileConfigCacheManager configCacheManager) {
    return new TradingPostDropsViewModel(app, configCacheManager);
  }
}
