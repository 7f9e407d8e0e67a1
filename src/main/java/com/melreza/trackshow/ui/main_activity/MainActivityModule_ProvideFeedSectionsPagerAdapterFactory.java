/*
 * Supplies the MainSectionsPagerAdapter for injection by delegating to
 * MainActivityModule.provideFeedSectionsPagerAdapter and rejecting a null result. get() uses the
 * module held since construction, while the static proxy method does the same work for a caller
 * that passes in its own module instance.
 */
package com.melreza.trackshow.ui.main_activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideFeedSectionsPagerAdapterFactory implements Factory<MainSectionsPagerAdapter> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideFeedSectionsPagerAdapterFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MainSectionsPagerAdapter get() {
    // The module is asked again on every get(); checkNotNull throws a NullPointerException with
    // this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideFeedSectionsPagerAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideFeedSectionsPagerAdapterFactory create(
      MainActivityModule module) {
    return new MainActivityModule_ProvideFeedSectionsPagerAdapterFactory(module);
  }

  public static MainSectionsPagerAdapter proxyProvideFeedSectionsPagerAdapter(
      MainActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFeedSectionsPagerAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
