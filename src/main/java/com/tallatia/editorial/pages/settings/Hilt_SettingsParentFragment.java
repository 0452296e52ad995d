package com.tallatia.editorial.pages.settings;

import com.tallatia.editorial.kodein.KodeinAwareFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SettingsParentFragment (written by hand in the generated form; no annotation processing runs).
 * Its superclass chain reaches KodeinAwareFragment, itself an entry point, so, as Hilt generates it,
 * this base only overrides inject(): Hilt_KodeinAwareFragment builds the fragment component and calls it on attach.
 */
public abstract class Hilt_SettingsParentFragment extends KodeinAwareFragment {
  private boolean injected = false;

  Hilt_SettingsParentFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SettingsParentFragment_GeneratedInjector) this.generatedComponent()).injectSettingsParentFragment(UnsafeCasts.<SettingsParentFragment>unsafeCast(this));
    }
  }
}
