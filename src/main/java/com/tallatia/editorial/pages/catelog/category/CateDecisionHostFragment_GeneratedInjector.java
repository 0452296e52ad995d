/*
 * Declares one entry point that takes a CateDecisionHostFragment for member injection.
 */
package com.tallatia.editorial.pages.catelog.category;

public interface CateDecisionHostFragment_GeneratedInjector {
  void injectCateDecisionHostFragment(
      CateDecisionHostFragment cateDecisionHostFragment);
}
