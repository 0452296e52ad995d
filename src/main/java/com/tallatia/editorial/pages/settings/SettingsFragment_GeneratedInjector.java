/*
 * Declares one method that fills a SettingsFragment's injected fields.
 */
package com.tallatia.editorial.pages.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
