/*
 * Supplies the TradingPostChooseCurrencyViewModel key string as a Factory<String>. get() and the
 * static provide() return the same checked value, and create() returns a single instance built
 * lazily on first use.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingPostChooseCurrencyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TradingPostChooseCurrencyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check turns a null from KeyModule.provide() into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(TradingPostChooseCurrencyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TradingPostChooseCurrencyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TradingPostChooseCurrencyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
