package com.tallatia.editorial.generic;

import com.tallatia.editorial.kodein.KodeinAwareFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of GenericListTabbedFragment (written by hand in the generated form; no annotation processing runs).
 * Its superclass is itself an entry point, so, as Hilt generates it, this base only overrides
 * inject(): Hilt_KodeinAwareFragment builds the fragment component and calls it on attach.
 */
public abstract class Hilt_GenericListTabbedFragment extends KodeinAwareFragment {
  private boolean injected = false;

  Hilt_GenericListTabbedFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((GenericListTabbedFragment_GeneratedInjector) this.generatedComponent()).injectGenericListTabbedFragment(UnsafeCasts.<GenericListTabbedFragment>unsafeCast(this));
    }
  }
}
