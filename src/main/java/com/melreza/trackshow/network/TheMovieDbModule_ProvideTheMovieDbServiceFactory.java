/*
 * Dagger factory that hands out the search service by calling the module's
 * provideTheMovieDbService, which needs no injected inputs. Both get and the static proxy throw if
 * the module returns null.
 */
package com.melreza.trackshow.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TheMovieDbModule_ProvideTheMovieDbServiceFactory
    implements Factory<TheMovieDbService> {
  private final TheMovieDbModule module;

  public TheMovieDbModule_ProvideTheMovieDbServiceFactory(TheMovieDbModule module) {
    this.module = module;
  }

  @Override
  public TheMovieDbService get() {
    // The module method builds its Retrofit and client chain itself, so each get yields a new
    // service over the shared disk cache.
    return Preconditions.checkNotNull(
        module.provideTheMovieDbService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TheMovieDbModule_ProvideTheMovieDbServiceFactory create(TheMovieDbModule module) {
    return new TheMovieDbModule_ProvideTheMovieDbServiceFactory(module);
  }

  public static TheMovieDbService proxyProvideTheMovieDbService(TheMovieDbModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTheMovieDbService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
