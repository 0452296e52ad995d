/*
 * Exposes the KeyModule string as a Dagger Factory: get and the static provide both call
 * KeyModule.provide and fail through checkNotNullFromProvides if it returns null.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TradingPostSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TradingPostSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TradingPostSearchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single instance that create returns; JVM class initialization builds it once, on
   * first access.
   */
  private static final class InstanceHolder {
    private static final TradingPostSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TradingPostSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
