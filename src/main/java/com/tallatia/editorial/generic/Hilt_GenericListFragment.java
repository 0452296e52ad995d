package com.tallatia.editorial.generic;

import com.quarelix.android.common.views.BaseListFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of GenericListFragment (written by hand in the generated form; no annotation processing runs).
 * Its superclass is itself an entry point, so, as Hilt generates it, this base only overrides
 * inject(): Hilt_KodeinAwareFragment builds the fragment component and calls it on attach.
 */
public abstract class Hilt_GenericListFragment extends BaseListFragment {
  private boolean injected = false;

  Hilt_GenericListFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((GenericListFragment_GeneratedInjector) this.generatedComponent()).injectGenericListFragment(UnsafeCasts.<GenericListFragment>unsafeCast(this));
    }
  }
}
