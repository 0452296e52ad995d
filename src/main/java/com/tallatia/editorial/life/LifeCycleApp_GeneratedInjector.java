/*
 * Declares the method through which the application-level component injects a LifeCycleApp.
 */
package com.tallatia.editorial.life;

public interface LifeCycleApp_GeneratedInjector {
  void injectLifeCycleApp(LifeCycleApp lifeCycleApp);
}
