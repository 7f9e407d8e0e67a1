/*
 * Builds a TheMovieDbRepository by passing a TheMovieDbService to
 * MainActivityModule.provideTheMovieDbRepository. The service comes from an injected Provider, so
 * it is resolved only when get() runs, not at construction. A null repository from the module
 * becomes a NullPointerException instead of being handed on.
 */
package com.melreza.trackshow.ui.main_activity;

import com.melreza.trackshow.network.TheMovieDbRepository;
import com.melreza.trackshow.network.TheMovieDbService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideTheMovieDbRepositoryFactory implements Factory<TheMovieDbRepository> {
  private final MainActivityModule module;

  /**
   * Held as a Provider so the service is fetched only when a repository is requested.
   */
  private final Provider<TheMovieDbService> theMovieDbServiceProvider;

  public MainActivityModule_ProvideTheMovieDbRepositoryFactory(MainActivityModule module,
      Provider<TheMovieDbService> theMovieDbServiceProvider) {
    this.module = module;
    this.theMovieDbServiceProvider = theMovieDbServiceProvider;
  }

  @Override
  public TheMovieDbRepository get() {
    // Each call first takes a service from the provider and then asks the module for a repository,
    // so both are asked again per get().
    return Preconditions.checkNotNull(
        module.provideTheMovieDbRepository(theMovieDbServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainActivityModule_ProvideTheMovieDbRepositoryFactory create(MainActivityModule module,
      Provider<TheMovieDbService> theMovieDbServiceProvider) {
    return new MainActivityModule_ProvideTheMovieDbRepositoryFactory(module, theMovieDbServiceProvider);
  }

  /**
   * Same null check as get(), but the caller supplies the service directly and no provider is
   * involved.
   */
  public static TheMovieDbRepository proxyProvideTheMovieDbRepository(MainActivityModule instance,
      TheMovieDbService theMovieDbService) {
    return Preconditions.checkNotNull(
        instance.provideTheMovieDbRepository(theMovieDbService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
