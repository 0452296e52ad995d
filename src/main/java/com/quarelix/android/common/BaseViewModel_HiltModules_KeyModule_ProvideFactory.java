/*
 * Supplies the String key from BaseViewModel_HiltModules.KeyModule through one shared factory;
 * get() and provide() both call the module, which must not return null.
 */
package com.quarelix.android.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single instance until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final BaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
