/*
 * Registers ArticleListViewModel for Hilt view-model lookup. BindsModule puts it into a map of
 * ViewModel keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package com.tallatia.editorial.pages.catelog.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings("deprecation")
public final class ArticleListViewModel_HiltModules {
  /**
   * The private constructor means the class only holds the two nested modules.
   */
  private ArticleListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel")
    public abstract ViewModel binds(ArticleListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay identical to the @StringKey in BindsModule, or the set entry and the
      // map key stop naming the same binding.
      return "com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel";
    }
  }
}
