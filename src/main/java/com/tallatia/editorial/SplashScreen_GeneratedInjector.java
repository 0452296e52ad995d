package com.tallatia.editorial;

/**
 * ResponsePresenter (the Hilt base of SplashScreen) casts its generatedComponent() to this type to fill
 * SplashScreen's fields.
 */
public interface SplashScreen_GeneratedInjector {
  void injectSplashScreen(SplashScreen splashScreen);
}
