/*
 * Lets the DI component inject a NewsFeedFragment.
 */
package com.tallatia.editorial.view;

public interface NewsFeedFragment_GeneratedInjector {
  void injectNewsFeedFragment(NewsFeedFragment newsFeedFragment);
}
