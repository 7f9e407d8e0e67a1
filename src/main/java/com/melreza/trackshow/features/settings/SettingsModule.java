/*
 * Provides a new SettingsPresenter on each request, with no dependencies and no scope annotation.
 */
package com.melreza.trackshow.features.settings;

import dagger.Provides;

@dagger.Module
class SettingsModule {

    @Provides
    public SettingsMVP.Presenter provideSettingsPresenter() {
        return new SettingsPresenter();
    }

}
