/*
 * Declares one method that fills a DropListFragment's injected fields.
 */
package com.tallatia.editorial.pages.catelog;

public interface DropListFragment_GeneratedInjector {
  void injectDropListFragment(DropListFragment dropListFragment);
}
