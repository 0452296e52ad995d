/*
 * Hooks TradingPostChooseCurrencyViewModel into Hilt's ViewModel lookup. BindsModule maps the
 * class name to the instance, and KeyModule contributes the same name to a set of keys. The two
 * strings must stay equal and match the class's full name.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TradingPostChooseCurrencyViewModel_HiltModules {
  private TradingPostChooseCurrencyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel")
    public abstract ViewModel binds(TradingPostChooseCurrencyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    /**
     * Private constructor, because only the static provide() is used.
     */
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel";
    }
  }
}
