/*
 * Supplies ProgressShowsMVP.Presenter instances to Dagger by taking a model from its provider and
 * passing it to the module's provideCategoryPresenter. A null result from the module is rejected
 * with a NullPointerException on both the provider path and the static proxy.
 */
package com.melreza.trackshow.features.progressed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgressShowsModule_ProvideCategoryPresenterFactory implements Factory<ProgressShowsMVP.Presenter> {
  private final ProgressShowsModule module;

  private final Provider<ProgressShowsMVP.Model> modelProvider;

  public ProgressShowsModule_ProvideCategoryPresenterFactory(
      ProgressShowsModule module, Provider<ProgressShowsMVP.Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProgressShowsMVP.Presenter get() {
    // The model is resolved only when get() runs, so each call can receive whatever the model
    // provider yields at that moment.
    return Preconditions.checkNotNull(
        module.provideCategoryPresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProgressShowsModule_ProvideCategoryPresenterFactory create(
      ProgressShowsModule module, Provider<ProgressShowsMVP.Model> modelProvider) {
    return new ProgressShowsModule_ProvideCategoryPresenterFactory(module, modelProvider);
  }

  /**
   * Builds a presenter directly from a ready model, bypassing the Provider, with the same null
   * check.
   */
  public static ProgressShowsMVP.Presenter proxyProvideCategoryPresenter(
      ProgressShowsModule instance, ProgressShowsMVP.Model model) {
    return Preconditions.checkNotNull(
        instance.provideCategoryPresenter(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
