/*
 * Supplies ArticleListViewModel's key string as a Dagger Factory. Both get and provide return
 * KeyModule.provide(), after Preconditions.checkNotNullFromProvides rejects a null. create always
 * returns the single INSTANCE held in InstanceHolder.
 */
package com.tallatia.editorial.pages.catelog.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ArticleListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ArticleListViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is built only when create first touches this holder, following the JVM's lazy class
  // initialization.
  private static final class InstanceHolder {
    private static final ArticleListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
