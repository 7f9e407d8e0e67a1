/*
 * Loads three Roboto typefaces from the app's assets once, when the class is first used, and
 * shares them.
 */
package com.melreza.trackshow.utils;

import android.graphics.Typeface;

import com.melreza.trackshow.root.App;

public class Fonts {

    /**
     * Each font is created during class initialization through App.getInstance(), so the App
     * instance must exist before any field here is first read.
     */
    public static final Typeface fontRobotoLight = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/Roboto_Light.ttf");
    public static final Typeface fontRobotoMedium = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/Roboto_Medium.ttf");
    public static final Typeface fontRobotoMediumItalic = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/Roboto_Medium_Italic.ttf");
}
