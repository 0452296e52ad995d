/*
 * Wraps KeyModule.provide() as a Factory<String> that returns the TradingPostByBrandViewModel key.
 * create() hands out one shared instance, which needs no per-caller state because the class has no
 * fields.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingPostByBrandViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TradingPostByBrandViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(TradingPostByBrandViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TradingPostByBrandViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TradingPostByBrandViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
