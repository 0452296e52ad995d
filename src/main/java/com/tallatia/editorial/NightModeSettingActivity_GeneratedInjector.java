package com.tallatia.editorial;

/**
 * Entry point a component uses to inject NightModeSettingActivity's members.
 */
public interface NightModeSettingActivity_GeneratedInjector {
  void injectNightModeSettingActivity(NightModeSettingActivity nightModeSettingActivity);
}
