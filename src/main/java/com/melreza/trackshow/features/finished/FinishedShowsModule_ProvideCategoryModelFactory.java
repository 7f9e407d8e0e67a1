/*
 * Supplies FinishedShowsMVP.Model by passing a repository from its Provider to the module's
 * provideCategoryModel.
 */
package com.melreza.trackshow.features.finished;

import com.melreza.trackshow.data.shows.ShowsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FinishedShowsModule_ProvideCategoryModelFactory
    implements Factory<FinishedShowsMVP.Model> {
  private final FinishedShowsModule module;

  private final Provider<ShowsRepository> categoriesRepositoryProvider;

  public FinishedShowsModule_ProvideCategoryModelFactory(
      FinishedShowsModule module,
      Provider<ShowsRepository> categoriesRepositoryProvider) {
    this.module = module;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public FinishedShowsMVP.Model get() {
    // Takes a repository from the provider on every call. A null result from the module is
    // rejected with the given message.
    return Preconditions.checkNotNull(
        module.provideCategoryModel(categoriesRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static constructor with the same arguments as the public constructor.
   */
  public static FinishedShowsModule_ProvideCategoryModelFactory create(
      FinishedShowsModule module,
      Provider<ShowsRepository> categoriesRepositoryProvider) {
    return new FinishedShowsModule_ProvideCategoryModelFactory(module, categoriesRepositoryProvider);
  }

  /**
   * Calls the module directly with a repository the caller already has; it applies the same null
   * check as get().
   */
  public static FinishedShowsMVP.Model proxyProvideCategoryModel(FinishedShowsModule instance,
      ShowsRepository categoriesRepository) {
    return Preconditions.checkNotNull(
        instance.provideCategoryModel(categoriesRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
