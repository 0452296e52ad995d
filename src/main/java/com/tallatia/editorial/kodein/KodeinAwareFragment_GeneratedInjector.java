package com.tallatia.editorial.kodein;

/**
 * Hilt injector entry point for KodeinAwareFragment.
 */
public interface KodeinAwareFragment_GeneratedInjector {
  /**
   * Fills the fragment's injected fields from its component.
   */
  void injectKodeinAwareFragment(KodeinAwareFragment kodeinAwareFragment);
}
