/*
 * Dagger Factory<String> for KeyModule.provide, backed by one shared instance. Both get and the
 * static provide return the module's string after checkNotNullFromProvides, which throws if the
 * module returns null.
 */
package com.tallatia.editorial.generic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GenericViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GenericViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GenericViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes the holder class on the first call to create, so INSTANCE is created
   * lazily and at most once without explicit locking.
   */
  private static final class InstanceHolder {
    private static final GenericViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenericViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
