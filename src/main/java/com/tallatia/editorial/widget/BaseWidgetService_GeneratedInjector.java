/*
 * Lets the DI component inject a BaseWidgetService.
 */
package com.tallatia.editorial.widget;

public interface BaseWidgetService_GeneratedInjector {
  void injectBaseWidgetService(BaseWidgetService service);
}
