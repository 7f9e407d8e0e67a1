/*
 * Supplies SettingsMVP.Presenter instances to Dagger by calling the module's
 * provideSettingsPresenter. A null return is rejected with a NullPointerException on both the
 * instance and static paths.
 */
package com.melreza.trackshow.features.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsModule_ProvideSettingsPresenterFactory implements Factory<SettingsMVP.Presenter> {
  private final SettingsModule module;

  public SettingsModule_ProvideSettingsPresenterFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public SettingsMVP.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideSettingsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingsModule_ProvideSettingsPresenterFactory create(SettingsModule module) {
    return new SettingsModule_ProvideSettingsPresenterFactory(module);
  }

  /**
   * Static shortcut that DaggerSettingsComponent uses for each inject call, so every injection
   * gets the module's newest presenter.
   */
  public static SettingsMVP.Presenter proxyProvideSettingsPresenter(SettingsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSettingsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
