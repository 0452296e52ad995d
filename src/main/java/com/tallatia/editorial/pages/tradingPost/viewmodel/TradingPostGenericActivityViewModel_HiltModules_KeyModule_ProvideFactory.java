/*
 * Presents KeyModule.provide() as a Factory<String> that returns the
 * TradingPostGenericActivityViewModel key. create() always returns the same lazily built instance,
 * and get() and provide() give the same null-checked string.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingPostGenericActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TradingPostGenericActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TradingPostGenericActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder initialises on the first create() call.
     */
    private static final TradingPostGenericActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TradingPostGenericActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
