/*
 * Static factory that creates a new SettingsModule.
 */
package com.melreza.trackshow.features.settings;

public final class SettingsModule_Proxy {
  private SettingsModule_Proxy() {
  }

  public static SettingsModule newInstance() {
    return new SettingsModule();
  }
}
