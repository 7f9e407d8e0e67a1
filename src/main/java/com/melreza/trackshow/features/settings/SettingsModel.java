/*
 * An empty Model implementation with no state or methods.
 */
package com.melreza.trackshow.features.settings;

public class SettingsModel implements SettingsMVP.Model {
}
