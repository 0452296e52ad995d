/*
 * Registers TradingPostBrandListViewModel with Hilt's ViewModel lookup. BindsModule adds it to a
 * ViewModel map keyed by its class name, and KeyModule adds that same name to a set of strings.
 * Both literals must match each other and follow the class's actual full name.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TradingPostBrandListViewModel_HiltModules {
  private TradingPostBrandListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel")
    public abstract ViewModel binds(TradingPostBrandListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel";
    }
  }
}
