package com.tallatia.editorial.pages.settings;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of RegionListNavigationFragment (written by hand in the generated form; no annotation processing runs).
 * Its superclass chain reaches KodeinAwareFragment, itself an entry point, so, as Hilt generates it,
 * this base only overrides inject(): Hilt_KodeinAwareFragment builds the fragment component and calls it on attach.
 */
public abstract class Hilt_RegionListNavigationFragment extends AbstractNavFragment {
  private boolean injected = false;

  Hilt_RegionListNavigationFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RegionListNavigationFragment_GeneratedInjector) this.generatedComponent()).injectRegionListNavigationFragment(UnsafeCasts.<RegionListNavigationFragment>unsafeCast(this));
    }
  }
}
