package com.melreza.trackshow.root;

import androidx.annotation.Nullable;
import androidx.core.view.LayoutInflaterFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    /**
     * No custom inflater factory is installed, so the platform's own inflation is used.
     */
    @Provides
    @Nullable
    LayoutInflaterFactory provideLayoutInflaterFactory() {
        return null;
    }
}
