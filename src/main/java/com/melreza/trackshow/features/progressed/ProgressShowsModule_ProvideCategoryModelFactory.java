/*
 * Supplies ProgressShowsMVP.Model instances to Dagger by taking a repository from its provider and
 * passing it to the module's provideCategoryModel. Both the instance path and the static proxy
 * reject a null result with a NullPointerException carrying the non-@Nullable message.
 */
package com.melreza.trackshow.features.progressed;

import com.melreza.trackshow.data.shows.ShowsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgressShowsModule_ProvideCategoryModelFactory implements Factory<ProgressShowsMVP.Model> {
  private final ProgressShowsModule module;

  private final Provider<ShowsRepository> categoriesRepositoryProvider;

  public ProgressShowsModule_ProvideCategoryModelFactory(
      ProgressShowsModule module, Provider<ShowsRepository> categoriesRepositoryProvider) {
    this.module = module;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public ProgressShowsMVP.Model get() {
    // Resolves the repository at each get() call rather than at construction, then hands it to the
    // module method.
    return Preconditions.checkNotNull(
        module.provideCategoryModel(categoriesRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module and repository provider without resolving anything
   * yet.
   */
  public static ProgressShowsModule_ProvideCategoryModelFactory create(
      ProgressShowsModule module, Provider<ShowsRepository> categoriesRepositoryProvider) {
    return new ProgressShowsModule_ProvideCategoryModelFactory(module, categoriesRepositoryProvider);
  }

  /**
   * Builds a model from a repository the caller already holds, skipping the Provider, with the
   * same null check as get().
   */
  public static ProgressShowsMVP.Model proxyProvideCategoryModel(
      ProgressShowsModule instance, ShowsRepository categoriesRepository) {
    return Preconditions.checkNotNull(
        instance.provideCategoryModel(categoriesRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
