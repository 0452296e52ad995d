/*
 * Declares one injection entry point taking a HomePageFragment instance.
 */
package com.tallatia.editorial.pages.home_v3;

public interface HomePageFragment_GeneratedInjector {
  void injectHomePageFragment(HomePageFragment homePageFragment);
}
