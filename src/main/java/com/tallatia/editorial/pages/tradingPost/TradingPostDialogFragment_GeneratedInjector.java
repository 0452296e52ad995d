/*
 * Declares one method that fills a TradingPostDialogFragment's injected fields.
 */
package com.tallatia.editorial.pages.tradingPost;

public interface TradingPostDialogFragment_GeneratedInjector {
  void injectTradingPostDialogFragment(TradingPostDialogFragment tradingPostDialogFragment);
}
