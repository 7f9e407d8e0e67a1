/*
 * Sets the fragment's injected presenter field. injectMembers takes a new value from the provider
 * on each call, while the static injectPresenter lets a caller, such as the component's inject,
 * pass in a presenter it built itself.
 */
package com.melreza.trackshow.features.progressed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressShowsFragment_MembersInjector implements MembersInjector<ProgressShowsFragment> {
  private final Provider<ProgressShowsMVP.Presenter> presenterProvider;

  public ProgressShowsFragment_MembersInjector(
      Provider<ProgressShowsMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProgressShowsFragment> create(
      Provider<ProgressShowsMVP.Presenter> presenterProvider) {
    return new ProgressShowsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProgressShowsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProgressShowsFragment instance,
      ProgressShowsMVP.Presenter presenter) {
    // Writes the field directly, which works because the field is not private and this class is in
    // the same package.
    instance.presenter = presenter;
  }
}
