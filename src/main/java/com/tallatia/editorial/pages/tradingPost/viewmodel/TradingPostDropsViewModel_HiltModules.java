/*
 * Registers TradingPostDropsViewModel under its class name in the ViewModel map and puts the same
 * name into the string key set. The two literals have to agree and must follow any rename or move
 * of the class.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TradingPostDropsViewModel_HiltModules {
  private TradingPostDropsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Abstract binding with no body; the instance itself comes from whatever binding supplies
     * TradingPostDropsViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel")
    public abstract ViewModel binds(TradingPostDropsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel";
    }
  }
}
