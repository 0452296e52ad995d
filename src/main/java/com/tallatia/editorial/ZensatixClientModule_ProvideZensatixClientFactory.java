/*
 * Dagger factory for ZensatixClient, built from two inputs: a Context and a
 * MobileConfigCacheManager, each taken from its own provider. get() pulls both, and the static
 * provideZensatixClient passes them to ZensatixClientModule and checks the result is not null. The
 * cache manager binding comes from ZensatixClientModule_ProvideMobileConfigCacheManagerFactory.
 */
package com.tallatia.editorial;

import android.content.Context;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides ZensatixClient from ZensatixClientModule.provideZensatixClient.
 */
public final class ZensatixClientModule_ProvideZensatixClientFactory implements Factory<ZensatixClient> {
  private final Provider<Context> contextProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public ZensatixClientModule_ProvideZensatixClientFactory(Provider<Context> contextProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.contextProvider = contextProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  @Override
  public ZensatixClient get() {
    // Both providers are read on every call, context first and then the cache manager, and their
    // values are passed in that order.
    return provideZensatixClient(contextProvider.get(), mobileConfigCacheManagerProvider.get());
  }

  public static ZensatixClientModule_ProvideZensatixClientFactory create(Provider<Context> contextProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new ZensatixClientModule_ProvideZensatixClientFactory(contextProvider, mobileConfigCacheManagerProvider);
  }

  public static ZensatixClient provideZensatixClient(Context context,
      MobileConfigCacheManager mobileConfigCacheManager) {
    // A null from the module method becomes a NullPointerException here rather than an injected
    // null client.
    return Preconditions.checkNotNullFromProvides(ZensatixClientModule.INSTANCE.provideZensatixClient(context, mobileConfigCacheManager));
  }
}
