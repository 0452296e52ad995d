/*
 * Dagger factory for GenericViewModel. It keeps providers for the Application, the client and the
 * mobile config cache. get resolves all three and passes them to newInstance, which calls the
 * constructor. The static create and newInstance let generated code build the factory, or a view
 * model from values it already has, without going through get.
 */
package com.tallatia.editorial.generic;

import android.app.Application;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenericViewModel_Factory implements Factory<GenericViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public GenericViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  @Override
  public GenericViewModel get() {
    // Builds a new GenericViewModel on every call and resolves each provider once, in
    // constructor-argument order.
    return newInstance(applicationProvider.get(), zensatixClientProvider.get(), mobileConfigCacheManagerProvider.get());
  }

  public static GenericViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new GenericViewModel_Factory(applicationProvider, zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  public static GenericViewModel newInstance(Application application,
      ZensatixClient zensatixClient, MobileConfigCacheManager mobileConfigCacheManager) {
    // Plain constructor call, so any null argument is passed on unchecked.
    return new GenericViewModel(application, zensatixClient, mobileConfigCacheManager);
  }
}
