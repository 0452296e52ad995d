/*
 * Declares one entry point that injects an OnboardingChooseLanguageFragment's members.
 */
package com.tallatia.editorial.pages.onboarding;

public interface OnboardingChooseLanguageFragment_GeneratedInjector {
  void injectOnboardingChooseLanguageFragment(
      OnboardingChooseLanguageFragment onboardingChooseLanguageFragment);
}
