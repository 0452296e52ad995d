package com.tallatia.editorial.pages.onboarding;

import com.tallatia.editorial.kodein.KodeinAwareFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of OnboardingChooseLanguageFragment (written by hand in the generated form; no annotation processing runs).
 * Its superclass chain reaches KodeinAwareFragment, itself an entry point, so, as Hilt generates it,
 * this base only overrides inject(): Hilt_KodeinAwareFragment builds the fragment component and calls it on attach.
 */
public abstract class Hilt_OnboardingChooseLanguageFragment extends KodeinAwareFragment {
  private boolean injected = false;

  Hilt_OnboardingChooseLanguageFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OnboardingChooseLanguageFragment_GeneratedInjector) this.generatedComponent()).injectOnboardingChooseLanguageFragment(UnsafeCasts.<OnboardingChooseLanguageFragment>unsafeCast(this));
    }
  }
}
