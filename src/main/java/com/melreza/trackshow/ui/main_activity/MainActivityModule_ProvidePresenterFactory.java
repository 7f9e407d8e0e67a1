/*
 * Wraps MainActivityModule.providePresenter so a presenter can be obtained through a Factory
 * instance's get() or through the static proxyProvidePresenter, which the component uses. Both
 * paths call the module afresh each time, and both fail if it returns null.
 */
package com.melreza.trackshow.ui.main_activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvidePresenterFactory implements Factory<MainActivityMVP.Presenter> {
  private final MainActivityModule module;

  public MainActivityModule_ProvidePresenterFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MainActivityMVP.Presenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvidePresenterFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvidePresenterFactory(module);
  }

  public static MainActivityMVP.Presenter proxyProvidePresenter(MainActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
