/*
 * Exposes the KeyModule string as a Dagger Factory: get and the static provide call
 * KeyModule.provide and fail if it returns null.
 */
package com.tallatia.editorial.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single instance that create returns; class initialization builds it once, on first
   * access.
   */
  private static final class InstanceHolder {
    private static final SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
