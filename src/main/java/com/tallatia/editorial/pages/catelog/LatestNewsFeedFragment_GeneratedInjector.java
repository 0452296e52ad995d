/*
 * Declares one method that fills a LatestNewsFeedFragment's injected fields.
 */
package com.tallatia.editorial.pages.catelog;

public interface LatestNewsFeedFragment_GeneratedInjector {
  void injectLatestNewsFeedFragment(LatestNewsFeedFragment latestNewsFeedFragment);
}
