/*
 * Declares one method that fills a GeneralArticleListFragment's injected fields.
 */
package com.tallatia.editorial.pages.catelog;

public interface GeneralArticleListFragment_GeneratedInjector {
  void injectGeneralArticleListFragment(GeneralArticleListFragment generalArticleListFragment);
}
