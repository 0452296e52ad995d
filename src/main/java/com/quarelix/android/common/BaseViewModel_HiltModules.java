/*
 * Registers BaseViewModel with Hilt's ViewModel lookup. One module adds the class-name string to a
 * set of keys, and the other maps that same string to the instance, so both string literals must
 * stay identical.
 */
package com.quarelix.android.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseViewModel_HiltModules {
  private BaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.quarelix.android.common.BaseViewModel")
    public abstract ViewModel binds(BaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.quarelix.android.common.BaseViewModel";
    }
  }
}
