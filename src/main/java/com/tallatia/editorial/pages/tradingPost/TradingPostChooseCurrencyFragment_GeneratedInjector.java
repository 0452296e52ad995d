/*
 * Declares the single method that fills a TradingPostChooseCurrencyFragment's injected fields.
 */
package com.tallatia.editorial.pages.tradingPost;

public interface TradingPostChooseCurrencyFragment_GeneratedInjector {
  void injectTradingPostChooseCurrencyFragment(
      TradingPostChooseCurrencyFragment tradingPostChooseCurrencyFragment);
}
