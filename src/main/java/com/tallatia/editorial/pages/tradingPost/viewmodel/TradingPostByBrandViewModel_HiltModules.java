/*
 * Adds TradingPostByBrandViewModel to the ViewModel map under its class name and adds that name to
 * the string set. If the class is renamed or moved, both literals here must be updated together.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TradingPostByBrandViewModel_HiltModules {
  /**
   * Private, so the outer class serves only as a holder for the two modules.
   */
  private TradingPostByBrandViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel")
    public abstract ViewModel binds(TradingPostByBrandViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel";
    }
  }
}
