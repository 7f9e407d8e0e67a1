/*
 * Supplies the main screen's pager adapter, repository and presenter, and each provider builds a
 * new object every time it is called.
 */
package com.melreza.trackshow.ui.main_activity;

import com.melreza.trackshow.network.TheMovieDbRepository;
import com.melreza.trackshow.network.TheMovieDbRepositoryImpl;
import com.melreza.trackshow.network.TheMovieDbService;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the activity, whose fragment manager the tab pages are added to.
 */
@Module
public class MainActivityModule {
    private final MainActivity activity;

    public MainActivityModule(MainActivity activity) {
        this.activity = activity;
    }

    @Provides
    MainSectionsPagerAdapter provideFeedSectionsPagerAdapter() {
        // The adapter adds the tab pages to the activity's support fragment manager and reads the
        // tab titles through the activity as context.
        return new MainSectionsPagerAdapter(activity.getSupportFragmentManager(), activity);
    }

    @Provides
    TheMovieDbRepository provideTheMovieDbRepository(TheMovieDbService theMovieDbService) {
        // The service parameter is filled by the component from TheMovieDbModule.
        return new TheMovieDbRepositoryImpl(theMovieDbService);
    }

    @Provides
    MainActivityMVP.Presenter providePresenter() {
        return new MainActivityPresenter();
    }
}
