/*
 * Supplies the presenter by passing a model from its Provider to the module's
 * provideCategoryPresenter.
 */
package com.melreza.trackshow.features.finished;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FinishedShowsModule_ProvideCategoryPresenterFactory
    implements Factory<FinishedShowsMVP.Presenter> {
  private final FinishedShowsModule module;

  private final Provider<FinishedShowsMVP.Model> modelProvider;

  public FinishedShowsModule_ProvideCategoryPresenterFactory(
      FinishedShowsModule module, Provider<FinishedShowsMVP.Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FinishedShowsMVP.Presenter get() {
    // Asks the model provider for a model each time; a null presenter from the module throws with
    // the given message.
    return Preconditions.checkNotNull(
        module.provideCategoryPresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FinishedShowsModule_ProvideCategoryPresenterFactory create(
      FinishedShowsModule module, Provider<FinishedShowsMVP.Model> modelProvider) {
    return new FinishedShowsModule_ProvideCategoryPresenterFactory(module, modelProvider);
  }

  /**
   * Builds the presenter from a model the caller already holds, with the same null check.
   */
  public static FinishedShowsMVP.Presenter proxyProvideCategoryPresenter(
      FinishedShowsModule instance, FinishedShowsMVP.Model model) {
    return Preconditions.checkNotNull(
        instance.provideCategoryPresenter(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
