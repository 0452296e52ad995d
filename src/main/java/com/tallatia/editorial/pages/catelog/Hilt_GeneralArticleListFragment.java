package com.tallatia.editorial.pages.catelog;

import com.quarelix.android.common.views.BaseListFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of GeneralArticleListFragment (written by hand in the generated form; no annotation processing runs).
 * Its superclass is itself an entry point, so, as Hilt generates it, this base only overrides
 * inject(): Hilt_KodeinAwareFragment builds the fragment component and calls it on attach.
 */
public abstract class Hilt_GeneralArticleListFragment extends BaseListFragment {
  private boolean injected = false;

  Hilt_GeneralArticleListFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((GeneralArticleListFragment_GeneratedInjector) this.generatedComponent()).injectGeneralArticleListFragment(UnsafeCasts.<GeneralArticleListFragment>unsafeCast(this));
    }
  }
}
