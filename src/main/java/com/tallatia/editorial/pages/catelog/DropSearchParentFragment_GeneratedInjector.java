/*
 * Declares one method that fills a DropSearchParentFragment's injected fields.
 */
package com.tallatia.editorial.pages.catelog;

public interface DropSearchParentFragment_GeneratedInjector {
  void injectDropSearchParentFragment(DropSearchParentFragment dropSearchParentFragment);
}
