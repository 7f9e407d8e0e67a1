/*
 * Supplies ShowsRepository from the module's no-argument provideCategoryRepository.
 */
package com.melreza.trackshow.features.finished;

import com.melreza.trackshow.data.shows.ShowsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinishedShowsModule_ProvideCategoryRepositoryFactory
    implements Factory<ShowsRepository> {
  private final FinishedShowsModule module;

  public FinishedShowsModule_ProvideCategoryRepositoryFactory(FinishedShowsModule module) {
    this.module = module;
  }

  @Override
  public ShowsRepository get() {
    // Each call goes back to the module, and a null return throws with the given message.
    return Preconditions.checkNotNull(
        module.provideCategoryRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FinishedShowsModule_ProvideCategoryRepositoryFactory create(
      FinishedShowsModule module) {
    return new FinishedShowsModule_ProvideCategoryRepositoryFactory(module);
  }

  /**
   * Static form that calls the module directly, with the same null check as get().
   */
  public static ShowsRepository proxyProvideCategoryRepository(FinishedShowsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCategoryRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
