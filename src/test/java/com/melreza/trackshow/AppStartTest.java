/*
 * Runs the app under Robolectric to check three things: the launcher shortcuts App creates, the
 * settings values present after start-up, and the upgrade of a version-one database. Each test
 * prepares SQLite directly, through AppTestCase helpers or a raw database. It then launches
 * MainActivity or opens the helper and inspects both tabs or the file itself. versionOneDatabase
 * builds the old table from DatabaseHelper's own V1 statement, read by reflection, so the test
 * starts from the same schema the upgrade expects.
 */
package com.melreza.trackshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.melreza.trackshow.data.DatabaseHelper;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.models.show.ShowStatus;
import com.melreza.trackshow.root.App;
import com.melreza.trackshow.root.AppSettings;
import com.melreza.trackshow.ui.main_activity.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 10, 16 and 17: what App starts, and the database upgrade. */
public class AppStartTest extends AppTestCase {

    @Test
    public void shortcutsOfferAddAndTheRecentUnfinishedShows() {
        // Five shows are stored, one of them finished, and Dark is given an early date. The
        // expected labels require three unfinished shows plus "Add show": the oldest unfinished
        // show is dropped and the finished one is never offered.
        for (String name : Arrays.asList("Dark", "Lucifer", "Arrow", "Sherlock")) store(name, "1", "1", false);
        store("Chernobyl", "1", "1", true);
        setDate(stored("Dark"), "2019-01-01 00:00:00");

        app().createShortcuts();
        List<ShortcutInfo> shortcuts = app().getSystemService(ShortcutManager.class).getDynamicShortcuts();
        List<String> labels = new ArrayList<>();
        for (ShortcutInfo shortcut : shortcuts) labels.add(shortcut.getShortLabel().toString());
        // Shortcut order isn't checked, so the labels are sorted before comparing.
        Collections.sort(labels);
        assertEquals(Arrays.asList("Add show", "Arrow", "Lucifer", "Sherlock"), labels);

        ShortcutInfo search = null;
        for (ShortcutInfo shortcut : shortcuts) if (shortcut.getShortLabel().toString().equals("Lucifer")) search = shortcut;
        assertEquals(App.SHORTCUT_SEARCH, search.getIntent().getAction());
        MainActivity activity = launch(search.getIntent()).get();
        // All four unfinished shows must load first; idling 1000 ms then lets the 800 ms filter
        // run, which leaves only Lucifer on the Watch list.
        waitUntil(() -> shows(activity, 0).size() == 4);
        idleFor(1000);
        assertEquals(Collections.singletonList("Lucifer"), names(shows(activity, 0)));
        assertEquals(0, shows(activity, 1).size());
    }

    @Test
    public void remoteConfigDefaultsLandInTheSettings() {
        idle();
        AppSettings settings = app().getSettings();
        assertEquals("0.6.2", settings.getNewVersion());
        assertEquals("0.0.1,0.0.2,0.1.0", settings.getForceUpdateVersions());
        assertFalse(settings.isShowAds());
    }

    @Test
    public void versionOneDatabaseIsUpgradedAndItsShowsAreWatched() throws Exception {
        SQLiteDatabase old = versionOneDatabase();
        // Only name, season and episode are written, so the status and date checked below must
        // come from the upgrade.
        old.execSQL("INSERT INTO serials (name, season, episode) VALUES (?, ?, ?)", new Object[]{"Dark", "2", "4"});
        old.execSQL("INSERT INTO serials (name, season, episode) VALUES (?, ?, ?)", new Object[]{"Lucifer", "5", "1"});
        old.close();

        MainActivity activity = launch((String) null).get();
        waitUntil(() -> shows(activity, 0).size() == 2);

        for (Show show : db().getShowList()) {
            assertEquals(ShowStatus.PROGRESS.flag, show.getStatus());
            // 19 is the length of the "yyyy-MM-dd HH:mm:ss" format, for example 2019-01-01
            // 00:00:00, so every row received a full timestamp.
            assertEquals(19, show.getDate().length());
        }
        assertEquals(Arrays.asList("Dark", "Lucifer"), sorted(names(shows(activity, 0))));
        assertEquals(0, shows(activity, 1).size());
    }

    @Test
    public void aFailedUpgradeIsRolledBackAndKeepsVersionOne() throws Exception {
        SQLiteDatabase old = versionOneDatabase();
        // A column of the upgrade already there makes its last ALTER fail.
        old.execSQL("ALTER TABLE serials ADD COLUMN json TEXT");
        old.close();

        try {
            // Opening the database for writing runs the upgrade, and here it must throw instead of
            // returning a database.
            DatabaseHelper.getInstance(app()).getWritableDatabase();
            fail("the failed upgrade was taken as done");
        } catch (SQLiteException expected) {
        }
        old = SQLiteDatabase.openDatabase(app().getDatabasePath("tracks").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The unchanged version and the missing status column show that nothing from the upgrade
        // was kept.
        assertEquals(1, old.getVersion());
        try (Cursor serials = old.rawQuery("SELECT * FROM serials", null)) {
            assertEquals(-1, serials.getColumnIndex("status"));
        }
        old.close();
    }

    /** A new database as version 1 of the app made it, still open for its rows. */
    private SQLiteDatabase versionOneDatabase() throws Exception {
        // The shared helper is dropped first so the next getInstance opens this file afresh, and
        // the old file is deleted before the table is created again.
        forgetDatabase();
        app().deleteDatabase("tracks");
        Field create = DatabaseHelper.class.getDeclaredField("CREATE_TABLE_SERIALS_V1");
        create.setAccessible(true);
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app().getDatabasePath("tracks"), null);
        old.execSQL((String) create.get(null));
        // Version 1 is below the helper's version, so the next open through the helper runs its
        // upgrade.
        old.setVersion(1);
        return old;
    }

    private static List<String> sorted(List<String> names) {
        Collections.sort(names);
        return names;
    }
}
