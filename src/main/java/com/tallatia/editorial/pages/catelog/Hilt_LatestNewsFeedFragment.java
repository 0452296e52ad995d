package com.tallatia.editorial.pages.catelog;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of LatestNewsFeedFragment (written by hand in the generated form; no annotation processing runs).
 * Its superclass is itself an entry point, so, as Hilt generates it, this base only overrides
 * inject(): Hilt_KodeinAwareFragment builds the fragment component and calls it on attach.
 */
public abstract class Hilt_LatestNewsFeedFragment extends GeneralArticleListFragment {
  private boolean injected = false;

  Hilt_LatestNewsFeedFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LatestNewsFeedFragment_GeneratedInjector) this.generatedComponent()).injectLatestNewsFeedFragment(UnsafeCasts.<LatestNewsFeedFragment>unsafeCast(this));
    }
  }
}
