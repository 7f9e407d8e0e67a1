/*
 * Checks the Settings screen reached from the main screen's options menu, the feedback dialog in
 * that menu, and the Contact row. The main activity controller is kept in a field so the reload
 * intent that Settings sends back can be delivered to that same main screen. A menu item is picked
 * by id after its visible title is checked. Because Robolectric records started activities without
 * starting them, the recorded intent is then used to build Settings by hand.
 */
package com.melreza.trackshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melreza.trackshow.ui.main_activity.MainActivity;
import com.melreza.trackshow.ui.settings_activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Jobs 11, 14 and 15: Settings and feedback from the main screen's menu, and Contact. */
public class SettingsTest extends AppTestCase {

    /**
     * This field is set by openSettings or by the feedback test. pickMenuItem reads it, so a main
     * screen must be launched before any menu pick.
     */
    private ActivityController<MainActivity> main;

    /** Picks an item of the main screen's options menu, as shown in its toolbar. */
    private void pickMenuItem(int id, String title) {
        MainActivity activity = main.get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The title is checked first so a renamed item fails here. onOptionsItemSelected must
        // return true, meaning the activity handled the item.
        assertEquals(title, toolbar.getMenu().findItem(id).getTitle().toString());
        assertTrue(activity.onOptionsItemSelected(toolbar.getMenu().findItem(id)));
        idle();
    }

    private SettingsActivity openSettings() {
        main = launch((String) null);
        pickMenuItem(R.id.action_settings, "Settings");
        // The recorded intent must name SettingsActivity, and it is reused to build that activity
        // directly.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    @Test
    public void menuOpensSettingsAndBackReloadsTheMainScreen() {
        SettingsActivity settings = openSettings();
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        assertEquals("Settings", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals("v0.6.2", ((TextView) settings.findViewById(R.id.tv_info_version)).getText().toString());

        store("Dark", "1", "2", false);
        // A show is stored while Settings is open so the reload can be seen on return. Back must
        // start MainActivity with ACTION_RELOADSHOWS and finish Settings.
        settings.onBackPressed();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("ACTION_RELOADSHOWS", back.getAction());
        assertTrue(settings.isFinishing());

        // Passing the intent to the existing main activity through newIntent mirrors returning to
        // it, and its watch list must then show Dark.
        main.newIntent(back);
        idle();
        assertEquals(Collections.singletonList("Dark"), names(shows(main.get(), 0)));
    }

    @Test
    public void contactOpensAnEmailChooserOrToastsWithoutOne() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.rl_contact).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Contact starts a chooser whose inner intent is SENDTO with a bare mailto: URI.
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());

        // With checkActivities on, Robolectric finds no activity for the intent, so starting it
        // fails. The second click must therefore show the no_email_client toast.
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.rl_contact).performClick();
        assertEquals(settings.getString(R.string.no_email_client), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackFromTheMenuSendsThroughAnEmailChooser() {
        main = launch((String) null);
        pickMenuItem(R.id.action_feedback, "Feedback");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The feedback dialog reuses the notifications_* ids for its title and buttons.
        assertEquals("Send us your feedback", ((TextView) dialog.findViewById(R.id.notifications_title)).getText().toString());

        // Save closes the dialog and starts a chooser that wraps an ACTION_SEND of type
        // message/rfc822.
        dialog.findViewById(R.id.notifications_save).performClick();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());

        // The item is picked a second time to show the dialog opens again. Cancel only has to
        // close it, and no intent is checked.
        pickMenuItem(R.id.action_feedback, "Feedback");
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.notifications_cancel).performClick();
        assertFalse(again.isShowing());
    }
}
