/*
 * Turns the two modules into the main screen's collaborators and assigns them to a MainActivity's
 * injected fields. The Builder collects the modules and creates a default TheMovieDbModule when
 * none is given. build() passes them to the private constructor, which copies them into fields.
 * This component keeps no instance between calls, so each inject asks the modules again for a
 * repository, a pager adapter and a presenter.
 */
package com.melreza.trackshow.ui.main_activity;

import com.melreza.trackshow.network.TheMovieDbModule;
import com.melreza.trackshow.network.TheMovieDbModule_ProvideTheMovieDbServiceFactory;
import com.melreza.trackshow.network.TheMovieDbRepository;

import dagger.internal.Preconditions;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  private MainActivityModule mainActivityModule;

  private TheMovieDbModule theMovieDbModule;

  private DaggerMainActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The service is requested from TheMovieDbModule on every call and handed to the activity
   * module, which wraps it in the repository.
   */
  private TheMovieDbRepository getTheMovieDbRepository() {
    return MainActivityModule_ProvideTheMovieDbRepositoryFactory.proxyProvideTheMovieDbRepository(mainActivityModule, TheMovieDbModule_ProvideTheMovieDbServiceFactory.proxyProvideTheMovieDbService(theMovieDbModule));
  }

  private void initialize(final Builder builder) {
    this.mainActivityModule = builder.mainActivityModule;
    this.theMovieDbModule = builder.theMovieDbModule;
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // All three fields are set before inject returns, and onCreate reads them only after that.
    MainActivity_MembersInjector.injectTheMovieDbRepository(instance, getTheMovieDbRepository());
    MainActivity_MembersInjector.injectTabsPagerAdapter(instance, MainActivityModule_ProvideFeedSectionsPagerAdapterFactory.proxyProvideFeedSectionsPagerAdapter(mainActivityModule));
    MainActivity_MembersInjector.injectPresenter(instance, MainActivityModule_ProvidePresenterFactory.proxyProvidePresenter(mainActivityModule));
    return instance;
  }

  public static final class Builder {
    private MainActivityModule mainActivityModule;

    private TheMovieDbModule theMovieDbModule;

    private Builder() {
    }

    public MainActivityComponent build() {
      // The activity module has no default: it needs the activity.
      if (mainActivityModule == null) {
        throw new IllegalStateException(MainActivityModule.class.getCanonicalName() + " must be set");
      }
      if (theMovieDbModule == null) {
        this.theMovieDbModule = new TheMovieDbModule();
      }
      return new DaggerMainActivityComponent(this);
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      // checkNotNull rejects a null module here, so a non-null field in build() means the caller
      // set it.
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      return this;
    }

    public Builder theMovieDbModule(TheMovieDbModule theMovieDbModule) {
      this.theMovieDbModule = Preconditions.checkNotNull(theMovieDbModule);
      return this;
    }
  }
}
