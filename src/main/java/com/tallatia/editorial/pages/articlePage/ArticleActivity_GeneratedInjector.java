/*
 * Declares one method that fills an ArticleActivity's injected fields.
 */
package com.tallatia.editorial.pages.articlePage;

public interface ArticleActivity_GeneratedInjector {
  void injectArticleActivity(ArticleActivity articleActivity);
}
