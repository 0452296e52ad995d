package com.tallatia.editorial.generic;

/**
 * Hilt injector entry point for GenericResponseActivity.
 */
public interface GenericResponseActivity_GeneratedInjector {
  /**
   * Fills the activity's injected fields from its component.
   */
  void injectGenericResponseActivity(GenericResponseActivity genericResponseActivity);
}
