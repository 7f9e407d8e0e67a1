package com.melreza.trackshow.root;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped Dagger component over ApplicationModule that declares no provision methods.
 */
@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
}
