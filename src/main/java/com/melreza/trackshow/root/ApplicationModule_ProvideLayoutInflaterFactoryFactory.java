/*
 * Dagger factory that returns whatever the module's provideLayoutInflaterFactory gives. Because
 * the binding is marked Nullable, get and the proxy pass a null result through, unlike the network
 * factories, which check for it.
 */
package com.melreza.trackshow.root;

import androidx.annotation.Nullable;
import androidx.core.view.LayoutInflaterFactory;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideLayoutInflaterFactoryFactory
    implements Factory<LayoutInflaterFactory> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLayoutInflaterFactoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public LayoutInflaterFactory get() {
    // Calls the module on every get, with no caching here.
    return module.provideLayoutInflaterFactory();
  }

  public static ApplicationModule_ProvideLayoutInflaterFactoryFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideLayoutInflaterFactoryFactory(module);
  }

  @Nullable
  public static LayoutInflaterFactory proxyProvideLayoutInflaterFactory(ApplicationModule instance) {
    return instance.provideLayoutInflaterFactory();
  }
}
