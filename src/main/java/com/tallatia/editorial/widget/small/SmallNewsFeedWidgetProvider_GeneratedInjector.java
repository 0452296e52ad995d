/*
 * Lets the DI component inject a SmallNewsFeedWidgetProvider.
 */
package com.tallatia.editorial.widget.small;

public interface SmallNewsFeedWidgetProvider_GeneratedInjector {
  void injectSmallNewsFeedWidgetProvider(SmallNewsFeedWidgetProvider smallNewsFeedWidgetProvider);
}
