/*
 * Writes the presenter field of a SettingsFragment. This is done either through injectMembers,
 * from a stored provider, or directly through the static injectPresenter, which
 * DaggerSettingsComponent calls. The value is assigned as given, with no null check.
 */
package com.melreza.trackshow.features.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsMVP.Presenter> presenterProvider;

  public SettingsFragment_MembersInjector(Provider<SettingsMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsMVP.Presenter> presenterProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }

  /**
   * Pulls a presenter from the provider at each call, so repeated injection may replace the
   * fragment's presenter.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingsFragment instance, SettingsMVP.Presenter presenter) {
    instance.presenter = presenter;
  }
}
