package com.quarelix.android.common.views;

import com.tallatia.editorial.kodein.KodeinAwareFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of BaseListFragment (written by hand in the generated form; no annotation processing runs).
 * Its superclass KodeinAwareFragment is itself an entry point, so, as Hilt generates it, this base only
 * overrides inject(): Hilt_KodeinAwareFragment builds the fragment component and calls it on attach.
 */
public abstract class Hilt_BaseListFragment extends KodeinAwareFragment {
  private boolean injected = false;

  Hilt_BaseListFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BaseListFragment_GeneratedInjector) this.generatedComponent()).injectBaseListFragment(UnsafeCasts.<BaseListFragment>unsafeCast(this));
    }
  }
}
