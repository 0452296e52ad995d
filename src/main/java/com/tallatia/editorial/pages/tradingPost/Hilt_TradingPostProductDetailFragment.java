package com.tallatia.editorial.pages.tradingPost;

import com.tallatia.editorial.kodein.KodeinAwareFragment;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of TradingPostProductDetailFragment (written by hand in the generated form; no annotation processing runs).
 * Its superclass KodeinAwareFragment is itself an entry point, so, as Hilt generates it, this base only
 * overrides inject(): Hilt_KodeinAwareFragment builds the fragment component and calls it on attach.
 */
public abstract class Hilt_TradingPostProductDetailFragment extends KodeinAwareFragment {
  private boolean injected = false;

  Hilt_TradingPostProductDetailFragment() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TradingPostProductDetailFragment_GeneratedInjector) this.generatedComponent()).injectTradingPostProductDetailFragment(UnsafeCasts.<TradingPostProductDetailFragment>unsafeCast(this));
    }
  }
}
