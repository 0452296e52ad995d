/*
 * Registers GenericViewModel with Hilt through two Dagger modules. BindsModule adds it to a map of
 * ViewModel keyed by its fully qualified class name. KeyModule adds the same name to a set of
 * strings.
 */
package com.tallatia.editorial.generic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GenericViewModel_HiltModules {
  /**
   * Private so the outer class only groups the two modules and is never instantiated.
   */
  private GenericViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("com.tallatia.editorial.generic.GenericViewModel")
    public abstract ViewModel binds(GenericViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey in BindsModule, so the set entry and the map entry name the same
      // view model.
      return "com.tallatia.editorial.generic.GenericViewModel";
    }
  }
}
