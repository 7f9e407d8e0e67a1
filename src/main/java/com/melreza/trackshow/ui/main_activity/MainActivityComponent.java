/*
 * Declares the one injection the main screen needs, served from MainActivityModule and
 * TheMovieDbModule.
 */
package com.melreza.trackshow.ui.main_activity;

import com.melreza.trackshow.network.TheMovieDbModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MainActivityModule.class, TheMovieDbModule.class})
public interface MainActivityComponent {
    void inject(MainActivity activity);
}
