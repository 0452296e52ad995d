package com.tallatia.editorial;

/**
 * Hilt injector entry point for ZoomedImageActivity.
 */
public interface ZoomedImageActivity_GeneratedInjector {
  /**
   * Fills the activity's injected fields from its component.
   */
  void injectZoomedImageActivity(ZoomedImageActivity zoomedImageActivity);
}
