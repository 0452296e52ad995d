/*
 * Declares the component method that fills SearchScreen's injected fields; Hilt_SearchScreen calls
 * it.
 */
package com.tallatia.editorial.search;

public interface SearchScreen_GeneratedInjector {
  void injectSearchScreen(SearchScreen searchScreen);
}
