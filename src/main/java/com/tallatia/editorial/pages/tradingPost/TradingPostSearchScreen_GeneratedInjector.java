/*
 * Injector the component must implement; Hilt_TradingPostSearchScreen casts to it.
 */
package com.tallatia.editorial.pages.tradingPost;

public interface TradingPostSearchScreen_GeneratedInjector {
  void injectTradingPostSearchScreen(TradingPostSearchScreen tradingPostSearchScreen);
}
