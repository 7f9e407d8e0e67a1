/*
 * Wires the progress-shows screen: the builder holds one ProgressShowsModule, and inject gives a
 * fragment a presenter built from that module. Each injection goes through the module's provider
 * methods to build a new repository, then a model, then a presenter; nothing is cached between
 * calls.
 */
package com.melreza.trackshow.features.progressed;

import dagger.internal.Preconditions;

public final class DaggerProgressShowsComponent implements ProgressShowsComponent {
  private ProgressShowsModule progressShowsModule;

  private DaggerProgressShowsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ProgressShowsComponent create() {
    return new Builder().build();
  }

  /**
   * The repository is built first and passed into the model; both come from the same module
   * instance.
   */
  private ProgressShowsMVP.Model getModel() {
    return ProgressShowsModule_ProvideCategoryModelFactory.proxyProvideCategoryModel(progressShowsModule, ProgressShowsModule_ProvideCategoryRepositoryFactory.proxyProvideCategoryRepository(progressShowsModule));
  }

  private ProgressShowsMVP.Presenter getPresenter() {
    return ProgressShowsModule_ProvideCategoryPresenterFactory.proxyProvideCategoryPresenter(progressShowsModule, getModel());
  }

  private void initialize(final Builder builder) {
    this.progressShowsModule = builder.progressShowsModule;
  }

  @Override
  public void inject(ProgressShowsFragment fragment) {
    injectProgressShowsFragment(fragment);
  }

  private ProgressShowsFragment injectProgressShowsFragment(ProgressShowsFragment instance) {
    ProgressShowsFragment_MembersInjector.injectPresenter(instance, getPresenter());
    return instance;
  }

  public static final class Builder {
    private ProgressShowsModule progressShowsModule;

    private Builder() {
    }

    /**
     * If no module was supplied, a default one is created, so create() and builder().build()
     * produce the same wiring.
     */
    public ProgressShowsComponent build() {
      if(progressShowsModule == null) {
        this.progressShowsModule = new ProgressShowsModule();
      }
      return new DaggerProgressShowsComponent(this);
    }

    /**
     * A null module fails here at once rather than later during injection.
     */
    public Builder progressShowsModule(ProgressShowsModule progressShowsModule) {
      this.progressShowsModule = Preconditions.checkNotNull(progressShowsModule);
      return this;
    }
  }
}
