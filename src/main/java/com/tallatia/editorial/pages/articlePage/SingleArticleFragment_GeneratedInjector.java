/*
 * Declares one method that fills a SingleArticleFragment's injected fields.
 */
package com.tallatia.editorial.pages.articlePage;

public interface SingleArticleFragment_GeneratedInjector {
  void injectSingleArticleFragment(SingleArticleFragment singleArticleFragment);
}
