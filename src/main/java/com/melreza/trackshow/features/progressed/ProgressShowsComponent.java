/*
 * Declares the one injection entry point for ProgressShowsFragment, backed by ProgressShowsModule.
 */
package com.melreza.trackshow.features.progressed;

import dagger.Component;

@Component(modules = ProgressShowsModule.class)
public interface ProgressShowsComponent {
	void inject(ProgressShowsFragment fragment);
}
