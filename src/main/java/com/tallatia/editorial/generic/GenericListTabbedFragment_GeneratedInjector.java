package com.tallatia.editorial.generic;

/**
 * Hilt injector entry point for GenericListTabbedFragment.
 */
public interface GenericListTabbedFragment_GeneratedInjector {
  /**
   * Fills the fragment's injected fields from its component.
   */
  void injectGenericListTabbedFragment(GenericListTabbedFragment genericListTabbedFragment);
}
