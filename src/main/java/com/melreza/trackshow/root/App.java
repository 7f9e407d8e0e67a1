/*
 * Application object that stores itself in a static field when created, then builds settings,
 * starts debugging tools, Firebase and crash reporting, fetches remote config and publishes
 * launcher shortcuts. Other code reaches it through getInstance, which returns null until onCreate
 * has run. When the remote config fetch completes, its values are written into AppSettings, so
 * settings must exist before the fetch starts, and the order in onCreate ensures this. The
 * shortcut list holds one add entry plus one search entry per show read from the database.
 */
package com.melreza.trackshow.root;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.melreza.trackshow.R;
import com.melreza.trackshow.data.DatabaseConnector;
import com.melreza.trackshow.features.onboarding.TipSettings;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.ui.main_activity.MainActivity;
import com.melreza.trackshow.utils.Utils;
import com.crashlytics.android.Crashlytics;
import com.facebook.stetho.Stetho;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class App extends MultiDexApplication {
    /**
     * These intent actions tell MainActivity whether the add shortcut or a show search shortcut
     * launched it.
     */
    public static final String SHORTCUT_ADD = "SHORTCUT_ADD";
    public static final String SHORTCUT_SEARCH = "SHORTCUT_SEARCH";

    private static App singleton;
    private AppSettings appSettings;
    private TipSettings tipSettings;

    public static App getInstance() {
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // This is set before anything else reads it, because the remote config callback and the
        // network cache interceptor both go through getInstance.
        singleton = this;
        // Each init helper returns the existing object if one is set and makes a new one
        // otherwise. On a first create both fields are null, so new objects are made.
        appSettings = initSettings();
        tipSettings = initTipSettings();
        Stetho.initializeWithDefaults(this);
        FirebaseApp.initializeApp(this);
        // This must follow initSettings, because the completion callback writes into getSettings.
        fetchRemoteConfig();
        Fabric.with(this, new Crashlytics());
        createShortcuts();
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(this);
    }

    private AppSettings initSettings() {
        return appSettings != null ? appSettings : new AppSettings(this);
    }

    private TipSettings initTipSettings() {
        return tipSettings != null ? tipSettings : new TipSettings(this);
    }


    public AppSettings getSettings() {
        return appSettings;
    }

    public TipSettings getTipSettings() {
        return tipSettings;
    }

    public String getVersionName() {
        return "0.6.2";
    }

    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Logs the width under a tag that includes the class name.
        Log.d("width " + getClass().getSimpleName(), "" + width);
        return width;
    }

    /**
     * Returns true if any network listed by getAllNetworkInfo is CONNECTED. A missing manager or a
     * null array counts as offline. The OkHttp interceptor uses this result to choose between a
     * fresh request and a cached-only request.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager == null) {
            return false;
        }

        NetworkInfo[] networkInfoArray = manager.getAllNetworkInfo();
        if (networkInfoArray != null) {
            for (int i = 0; i < networkInfoArray.length; i++) {
                if (networkInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public void createShortcuts() {
        List<ShortcutInfo> shortcuts = new ArrayList<>();

        // The shortcut APIs start at API 25, so on older devices this method builds nothing and
        // publishes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK is needed to start an activity from the application context. CLEAR_TOP
            // clears the activities above an existing MainActivity instead of stacking another
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(SHORTCUT_ADD);
            shortcuts.add(new ShortcutInfo.Builder(this, "id_add").setShortLabel("Add show").setLongLabel("Add show").setIcon(Icon.createWithResource(this, R.drawable.ic_add_shortcut)).setIntent(intent).build());

            List<Show> shows = new DatabaseConnector(this).getShowsForShortcuts();
            for (Show show : shows) {
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The show name travels in the query extra, so the search shortcut knows what to
                // look up.
                intent2.putExtra("query", show.getName());
                intent2.setAction(SHORTCUT_SEARCH);
                // Each shortcut id is the show id as text, so show 42 gets "42". Ids must stay
                // distinct from each other and from "id_add".
                shortcuts.add(new ShortcutInfo.Builder(this, "" + show.getId()).setShortLabel(show.getName()).setLongLabel(show.getName()).setIcon(Icon.createWithResource(this, R.drawable.ic_search_shortcut)).setIntent(intent2).build());
            }
            ShortcutManager mShortcutManager = getSystemService(ShortcutManager.class);
            // Replaces every dynamic shortcut published before, so shows that are no longer
            // returned disappear from the launcher.
            mShortcutManager.setDynamicShortcuts(shortcuts);
        }
    }

    //Firebase

    private void fetchRemoteConfig() {
        //set default remote config params
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // Two hours, which is 7200 seconds: a fetch within that time reuses the cached config.
        long cacheExpiration = 3600 * 2;     //cache expiration in seconds

        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The values below are read either way, so a failed fetch still writes the
                        // defaults or the last activated values into settings.
                        if (task.isSuccessful()) {
                            //fetch successful
                            mFirebaseRemoteConfig.activateFetched();
                        } else {
                            task.getException().printStackTrace();
                        }

                        String newVersionShort = mFirebaseRemoteConfig.getString("new_version");
                        String forceUpdateVersions = mFirebaseRemoteConfig.getString("force_update_versions");
                        boolean showAds = mFirebaseRemoteConfig.getBoolean("show_ads");
                        App.getInstance().getSettings().setNewVersion(newVersionShort);
                        App.getInstance().getSettings().setForceUpdateVersions(forceUpdateVersions);
                        App.getInstance().getSettings().setShowAds(showAds);
                        Utils.Log("RemoteConfig", newVersionShort + " " + forceUpdateVersions);
                    }
                });

    }

}
