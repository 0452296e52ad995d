/*
 * Declares one method that fills a DropRefineParentFragment's injected fields.
 */
package com.tallatia.editorial.pages.catelog;

public interface DropRefineParentFragment_GeneratedInjector {
  void injectDropRefineParentFragment(DropRefineParentFragment dropRefineParentFragment);
}
