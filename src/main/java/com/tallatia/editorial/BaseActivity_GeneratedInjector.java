package com.tallatia.editorial;

/**
 * LifeCycleApp_HiltComponents.ActivityC implements this to fill BaseActivity's injected fields.
 */
public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
