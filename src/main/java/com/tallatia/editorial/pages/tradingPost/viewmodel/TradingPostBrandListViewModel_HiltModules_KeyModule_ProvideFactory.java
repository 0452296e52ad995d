/*
 * Exposes KeyModule.provide() as a Factory<String>. One stateless instance is shared, created
 * lazily by the holder class the first time create() is called, and provide() rejects a null key
 * with a NullPointerException.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingPostBrandListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TradingPostBrandListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TradingPostBrandListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * JVM class initialisation makes this creation happen once, even when several threads make the
     * first call at the same time.
     */
    private static final TradingPostBrandListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TradingPostBrandListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
