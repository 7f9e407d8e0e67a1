/*
 * Dagger factory that builds an OkHttpClient by passing a Cache to the module's provideClient. get
 * takes the Cache from its provider at call time, while proxyProvideClient is given a ready Cache.
 * Both throw with the given message if the module returns null.
 */
package com.melreza.trackshow.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class TheMovieDbModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final TheMovieDbModule module;

  private final Provider<Cache> cacheProvider;

  public TheMovieDbModule_ProvideClientFactory(
      TheMovieDbModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get calls provideClient again, so every call builds a new client. Only the Cache comes
    // from the provider, which may share it across calls.
    return Preconditions.checkNotNull(
        module.provideClient(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TheMovieDbModule_ProvideClientFactory create(
      TheMovieDbModule module, Provider<Cache> cacheProvider) {
    return new TheMovieDbModule_ProvideClientFactory(module, cacheProvider);
  }

  public static OkHttpClient proxyProvideClient(TheMovieDbModule instance, Cache cache) {
    return Preconditions.checkNotNull(
        instance.provideClient(cache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
