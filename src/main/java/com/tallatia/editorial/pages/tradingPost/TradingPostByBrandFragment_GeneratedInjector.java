/*
 * Declares one method that fills a TradingPostByBrandFragment's injected fields.
 */
package com.tallatia.editorial.pages.tradingPost;

public interface TradingPostByBrandFragment_GeneratedInjector {
  void injectTradingPostByBrandFragment(TradingPostByBrandFragment tradingPostByBrandFragment);
}
