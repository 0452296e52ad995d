/*
 * Makes TradingPostGenericActivityViewModel reachable through Hilt's ViewModel map, keyed by its
 * class name, and lists that name in a string set through KeyModule. Both copies of the name must
 * be identical and must change along with the class.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TradingPostGenericActivityViewModel_HiltModules {
  private TradingPostGenericActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel")
    public abstract ViewModel binds(TradingPostGenericActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel";
    }
  }
}
