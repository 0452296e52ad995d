/*
 * Injector the component must implement; Hilt_TradingPostGenericActivity casts to it.
 */
package com.tallatia.editorial.pages.tradingPost;

public interface TradingPostGenericActivity_GeneratedInjector {
  void injectTradingPostGenericActivity(TradingPostGenericActivity tradingPostGenericActivity);
}
