/*
 * Declares the injector that fills a SettingsFragment's fields using bindings from SettingsModule.
 */
package com.melreza.trackshow.features.settings;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = SettingsModule.class)
public interface SettingsComponent {
    void inject(SettingsFragment fragment);
}
