package com.tallatia.editorial.pages.catelog;

import com.tallatia.editorial.kodein.KodeinAwareFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DropParentFragment (written by hand in the generated form; no annotation processing runs).
 * Its superclass KodeinAwareFragment is itself an entry point, so, as Hilt generates it, this base only
 * overrides inject(): Hilt_KodeinAwareFragment builds the fragment component and calls it on attach.
 */
public abstract class Hilt_DropParentFragment extends KodeinAwareFragment {
  private boolean injected = false;

  Hilt_DropParentFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((DropParentFragment_GeneratedInjector) this.generatedComponent()).injectDropParentFragment(UnsafeCasts.<DropParentFragment>unsafeCast(this));
    }
  }
}
