/*
 * Dagger factory for MobileConfigCacheManager. get() pulls a Context from the provider and passes
 * it to the static provideMobileConfigCacheManager, which calls ZensatixClientModule and rejects a
 * null result. ZensatixClientModule_ProvideZensatixClientFactory takes this binding as its second
 * input.
 */
package com.tallatia.editorial;

import android.content.Context;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides MobileConfigCacheManager from ZensatixClientModule.provideMobileConfigCacheManager.
 */
public final class ZensatixClientModule_ProvideMobileConfigCacheManagerFactory implements Factory<MobileConfigCacheManager> {
  private final Provider<Context> contextProvider;

  public ZensatixClientModule_ProvideMobileConfigCacheManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MobileConfigCacheManager get() {
    // A fresh call per get(): this class holds no instance, so repeated calls may return different
    // managers unless the component caches them.
    return provideMobileConfigCacheManager(contextProvider.get());
  }

  public static ZensatixClientModule_ProvideMobileConfigCacheManagerFactory create(Provider<Context> contextProvider) {
    return new ZensatixClientModule_ProvideMobileConfigCacheManagerFactory(contextProvider);
  }

  public static MobileConfigCacheManager provideMobileConfigCacheManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ZensatixClientModule.INSTANCE.provideMobileConfigCacheManager(context));
  }
}
