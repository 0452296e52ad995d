/*
 * Declares one method that fills a DropParentFragment's injected fields.
 */
package com.tallatia.editorial.pages.catelog;

public interface DropParentFragment_GeneratedInjector {
  void injectDropParentFragment(DropParentFragment dropParentFragment);
}
