/*
 * Builds the settings component. The Builder takes an optional SettingsModule and creates a
 * default one in build() when none was given. inject fills a SettingsFragment's presenter field.
 * Each inject call asks the module for a new SettingsPresenter through the factory's static proxy.
 */
package com.melreza.trackshow.features.settings;

import dagger.internal.Preconditions;

public final class DaggerSettingsComponent implements SettingsComponent {
  private SettingsModule settingsModule;

  private DaggerSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static SettingsComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.settingsModule = builder.settingsModule;
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectPresenter(
        instance,
        SettingsModule_ProvideSettingsPresenterFactory.proxyProvideSettingsPresenter(
            settingsModule));
    return instance;
  }

  public static final class Builder {
    private SettingsModule settingsModule;

    private Builder() {}

    public SettingsComponent build() {
      // Lets create() and callers that skip settingsModule(...) still get a module, while a module
      // supplied earlier is kept.
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      return new DaggerSettingsComponent(this);
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      // A null argument throws immediately, so a null module never reaches build() looking like an
      // unset one.
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }
  }
}
