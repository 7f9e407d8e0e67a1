/*
 * Stores and reads int, boolean and String values under caller-given keys in one private
 * SharedPreferences file named by PREFS_NAME. Each call looks the file up again from the given
 * Context, so callers share state only through that file and its keys.
 */
package com.melreza.trackshow.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsUtils {

    public static final String PREFS_NAME = "trackshow_prefs";

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read straight after this sees the new value. A NullPointerException, such as from a null
     * context, is printed and swallowed, so the value is silently not saved.
     */
    public static void saveIntToSettings(Context context, String KEY, int value) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(KEY, value);
            editor.apply();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns defaultValue when KEY is absent. Unlike the save methods, this has no catch, so a
     * null context throws to the caller. SharedPreferences throws ClassCastException if KEY holds
     * a non-int value.
     */
    public static int readIntFromSettings(Context context, String KEY, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getInt(KEY, defaultValue);
    }

    /**
     * Same write path and NullPointerException handling as saveIntToSettings, but for a boolean.
     */
    public static void saveBooleanToSettings(Context context, String KEY, boolean value) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(KEY, value);
            editor.apply();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static boolean readBooleanFromSettings(Context context, String KEY, boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean(KEY, defaultValue);
    }

    /**
     * Same as saveIntToSettings, for a String value.
     */
    public static void saveStringToSettings(Context context, String KEY, String value) {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(KEY, value);
            editor.apply();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static String readStringFromSettings(Context context, String KEY, String defaultValue) {
        final SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(KEY, defaultValue);
    }
}
