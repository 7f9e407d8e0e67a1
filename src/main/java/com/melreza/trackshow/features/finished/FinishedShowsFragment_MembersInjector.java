/*
 * Injects the fragment's presenter field with whatever the presenter Provider returns.
 */
package com.melreza.trackshow.features.finished;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinishedShowsFragment_MembersInjector
    implements MembersInjector<FinishedShowsFragment> {
  private final Provider<FinishedShowsMVP.Presenter> presenterProvider;

  public FinishedShowsFragment_MembersInjector(
      Provider<FinishedShowsMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FinishedShowsFragment> create(
      Provider<FinishedShowsMVP.Presenter> presenterProvider) {
    return new FinishedShowsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FinishedShowsFragment instance) {
    // Calls get() once per injection, so each injected fragment receives whatever the provider
    // returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which works because presenter is package-visible on the fragment.
   */
  public static void injectPresenter(
      FinishedShowsFragment instance, FinishedShowsMVP.Presenter presenter) {
    instance.presenter = presenter;
  }
}
