/*
 * Dagger component that injects FinishedShowsFragment using FinishedShowsModule.
 */
package com.melreza.trackshow.features.finished;

import dagger.Component;

@Component(modules = FinishedShowsModule.class)
public interface FinishedShowsComponent {
    void inject(FinishedShowsFragment fragment);
}
