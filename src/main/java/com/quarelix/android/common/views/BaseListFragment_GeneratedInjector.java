/*
 * Declares the single method a component implements to inject dependencies into a
 * BaseListFragment.
 */
package com.quarelix.android.common.views;

public interface BaseListFragment_GeneratedInjector {
  void injectBaseListFragment(BaseListFragment baseListFragment);
}
