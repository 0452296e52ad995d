/*
 * Holds two Dagger modules for NewsFeedViewModel. BindsModule places the view model into a map of
 * ViewModel bindings, and KeyModule adds the same class-name string to a set of keys.
 */
package com.tallatia.editorial.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewsFeedViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.tallatia.editorial.viewmodel.NewsFeedViewModel")
    public abstract ViewModel binds(NewsFeedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tallatia.editorial.viewmodel.NewsFeedViewModel";
    }
  }

  private NewsFeedViewModel_HiltModules() {
  }
}
