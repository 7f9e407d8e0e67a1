/*
 * Builds the FinishedShowsComponent for the finished-shows screen. The Builder holds a
 * FinishedShowsModule and uses a new one when none was supplied. inject gets a repository from the
 * module, builds a model from that repository and a presenter from that model, then sets the
 * presenter on the fragment. A fresh repository, model and presenter are created on every inject
 * call; nothing is cached between calls.
 */
package com.melreza.trackshow.features.finished;

import dagger.internal.Preconditions;

public final class DaggerFinishedShowsComponent implements FinishedShowsComponent {
   private FinishedShowsModule finishedShowsModule;

   private DaggerFinishedShowsComponent(Builder builder) {
       initialize(builder);
   }

   public static Builder builder() {
       return new Builder();
   }

   public static FinishedShowsComponent create() {
       return new Builder().build();
   }

   private FinishedShowsMVP.Model getModel() {
       // The repository is created first and passed into the model provider; getPresenter relies
       // on this model in turn.
       return FinishedShowsModule_ProvideCategoryModelFactory.proxyProvideCategoryModel(finishedShowsModule, FinishedShowsModule_ProvideCategoryRepositoryFactory.proxyProvideCategoryRepository(finishedShowsModule));
   }

   private FinishedShowsMVP.Presenter getPresenter() {
       return FinishedShowsModule_ProvideCategoryPresenterFactory.proxyProvideCategoryPresenter(finishedShowsModule, getModel());
   }

   private void initialize(final Builder builder) {
       this.finishedShowsModule = builder.finishedShowsModule;
   }

   @Override
   public void inject(FinishedShowsFragment finishedShowsFragment) {
       injectFinishedShowsFragment(finishedShowsFragment);
   }

   private FinishedShowsFragment injectFinishedShowsFragment(FinishedShowsFragment instance) {
       FinishedShowsFragment_MembersInjector.injectPresenter(instance, getPresenter());
       return instance;
   }

   public static final class Builder {
       private FinishedShowsModule finishedShowsModule;

       private Builder() {
       }

       public FinishedShowsComponent build() {
           // With no module supplied, the default FinishedShowsModule is used, so build() never
           // leaves the module null.
           if (finishedShowsModule == null) {
               this.finishedShowsModule = new FinishedShowsModule();
           }
           return new DaggerFinishedShowsComponent(this);
       }

       public Builder finishedShowsModule(FinishedShowsModule finishedShowsModule) {
           // Rejects null at once, so build() cannot fall back to the default module after an
           // explicit null.
           this.finishedShowsModule = Preconditions.checkNotNull(finishedShowsModule);
           return this;
       }
   }
}
