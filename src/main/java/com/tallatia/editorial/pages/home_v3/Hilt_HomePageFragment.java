package com.tallatia.editorial.pages.home_v3;

import com.tallatia.editorial.kodein.KodeinAwareFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of HomePageFragment (written by hand in the generated form; no annotation processing runs).
 * Its superclass is itself an entry point, so, as Hilt generates it, this base only overrides
 * inject(): Hilt_KodeinAwareFragment builds the fragment component and calls it on attach.
 */
public abstract class Hilt_HomePageFragment extends KodeinAwareFragment {
  private boolean injected = false;

  Hilt_HomePageFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HomePageFragment_GeneratedInjector) this.generatedComponent()).injectHomePageFragment(UnsafeCasts.<HomePageFragment>unsafeCast(this));
    }
  }
}
