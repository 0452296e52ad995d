/*
 * Declares the single method a component implements to inject dependencies into a
 * ShareArticleBottomSheetDialogFragment.
 */
package com.quarelix.android.common.views;

public interface ShareArticleBottomSheetDialogFragment_GeneratedInjector {
  void injectShareArticleBottomSheetDialogFragment(
      ShareArticleBottomSheetDialogFragment shareArticleBottomSheetDialogFragment);
}
