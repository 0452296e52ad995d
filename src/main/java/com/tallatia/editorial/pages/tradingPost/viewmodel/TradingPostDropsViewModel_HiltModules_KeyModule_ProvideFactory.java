/*
 * Turns KeyModule.provide() into a Factory<String> for the TradingPostDropsViewModel key. create()
 * returns one shared instance that is created lazily, and each provide() call checks the result
 * for null before returning it.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingPostDropsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TradingPostDropsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on this first access, not when the outer class loads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TradingPostDropsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TradingPostDropsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TradingPostDropsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
