package com.tallatia.editorial.generic;

/**
 * Hilt injector entry point for GenericListFragment.
 */
public interface GenericListFragment_GeneratedInjector {
  /**
   * Fills the fragment's injected fields from its component.
   */
  void injectGenericListFragment(GenericListFragment genericListFragment);
}
