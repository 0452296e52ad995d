/*
 * Declares one method that fills a SettingsParentFragment's injected fields.
 */
package com.tallatia.editorial.pages.settings;

public interface SettingsParentFragment_GeneratedInjector {
  void injectSettingsParentFragment(SettingsParentFragment settingsParentFragment);
}
