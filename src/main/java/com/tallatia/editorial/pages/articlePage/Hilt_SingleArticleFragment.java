package com.tallatia.editorial.pages.articlePage;

import com.tallatia.editorial.kodein.KodeinAwareFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SingleArticleFragment (written by hand in the generated form; no annotation
 * processing runs). Its superclass is itself an entry point, so, as Hilt generates it, this base
 * only overrides inject(): Hilt_KodeinAwareFragment builds the fragment component and calls it on
 * attach.
 */
public abstract class Hilt_SingleArticleFragment extends KodeinAwareFragment {
  private boolean injected = false;

  Hilt_SingleArticleFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SingleArticleFragment_GeneratedInjector) this.generatedComponent()).injectSingleArticleFragment(UnsafeCasts.<SingleArticleFragment>unsafeCast(this));
    }
  }
}
