/*
 * Supplies ShowsRepository instances to Dagger by calling the module's provideCategoryRepository,
 * which takes no dependencies. A null return is turned into a NullPointerException.
 */
package com.melreza.trackshow.features.progressed;

import com.melreza.trackshow.data.shows.ShowsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgressShowsModule_ProvideCategoryRepositoryFactory implements Factory<ShowsRepository> {
  private final ProgressShowsModule module;

  public ProgressShowsModule_ProvideCategoryRepositoryFactory(ProgressShowsModule module) {
    this.module = module;
  }

  @Override
  public ShowsRepository get() {
    return Preconditions.checkNotNull(
        module.provideCategoryRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProgressShowsModule_ProvideCategoryRepositoryFactory create(
      ProgressShowsModule module) {
    return new ProgressShowsModule_ProvideCategoryRepositoryFactory(module);
  }

  /**
   * Static shortcut used when only the module instance is at hand; it performs the same null check
   * as get().
   */
  public static ShowsRepository proxyProvideCategoryRepository(ProgressShowsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCategoryRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
