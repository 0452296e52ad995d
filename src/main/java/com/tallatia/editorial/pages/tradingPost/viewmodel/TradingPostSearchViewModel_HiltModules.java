/*
 * Registers TradingPostSearchViewModel with Dagger. BindsModule adds it to a string-keyed
 * ViewModel map, and KeyModule adds the same string to a string set.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TradingPostSearchViewModel_HiltModules {
  private TradingPostSearchViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * This key must equal the KeyModule string, or a key listed in the set finds no map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel")
    public abstract ViewModel binds(TradingPostSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostSearchViewModel";
    }
  }
}
