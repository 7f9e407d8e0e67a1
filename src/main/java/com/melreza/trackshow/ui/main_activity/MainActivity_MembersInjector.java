/*
 * Fills MainActivity's repository, pager adapter and presenter fields from providers supplied at
 * construction. injectMembers resolves each provider once and writes the result straight into the
 * activity's field, so those fields must be visible to this package. The activity can rely on them
 * only after this call. The static inject methods let a caller set any one field on its own.
 */
package com.melreza.trackshow.ui.main_activity;

import com.melreza.trackshow.network.TheMovieDbRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TheMovieDbRepository> theMovieDbRepositoryProvider;

  private final Provider<MainSectionsPagerAdapter> tabsPagerAdapterProvider;

  private final Provider<MainActivityMVP.Presenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<TheMovieDbRepository> theMovieDbRepositoryProvider,
      Provider<MainSectionsPagerAdapter> tabsPagerAdapterProvider,
      Provider<MainActivityMVP.Presenter> presenterProvider) {
    this.theMovieDbRepositoryProvider = theMovieDbRepositoryProvider;
    this.tabsPagerAdapterProvider = tabsPagerAdapterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<TheMovieDbRepository> theMovieDbRepositoryProvider,
      Provider<MainSectionsPagerAdapter> tabsPagerAdapterProvider,
      Provider<MainActivityMVP.Presenter> presenterProvider) {
    return new MainActivity_MembersInjector(
        theMovieDbRepositoryProvider, tabsPagerAdapterProvider, presenterProvider);
  }

  /**
   * Fields are set in a fixed order: repository, then adapter, then presenter. Each provider's
   * get() runs here, so a failure while building a later dependency leaves the earlier fields
   * already assigned.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectTheMovieDbRepository(instance, theMovieDbRepositoryProvider.get());
    injectTabsPagerAdapter(instance, tabsPagerAdapterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field write with no check; the value is stored exactly as given, including null.
   */
  public static void injectTheMovieDbRepository(MainActivity instance,
      TheMovieDbRepository theMovieDbRepository) {
    instance.theMovieDbRepository = theMovieDbRepository;
  }

  public static void injectTabsPagerAdapter(MainActivity instance,
      MainSectionsPagerAdapter tabsPagerAdapter) {
    instance.tabsPagerAdapter = tabsPagerAdapter;
  }

  public static void injectPresenter(MainActivity instance,
      MainActivityMVP.Presenter presenter) {
    instance.presenter = presenter;
  }
}
