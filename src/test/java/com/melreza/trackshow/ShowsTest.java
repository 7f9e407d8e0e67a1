/*
 * Exercises the main screen's bottom-sheet form and list rows: adding through the floating button,
 * editing a tapped row, deleting after confirmation, the per-row season and episode counters, and
 * list order. Tests type into the form fields and click through a helper that also advances time.
 * They then wait for a tab's list to change before reading the stored show back from the database.
 * The sheet's state tells whether the form is open (expanded) or closed (hidden).
 */
package com.melreza.trackshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.models.show.ShowStatus;
import com.melreza.trackshow.root.App;
import com.melreza.trackshow.root.AppSettings;
import com.melreza.trackshow.ui.main_activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Jobs 2 to 5 and 18: add, edit and delete through the form, the counters, the sort order. */
public class ShowsTest extends AppTestCase {

    /**
     * The activity under test. start must run first because every other helper reads this field.
     */
    private MainActivity activity;

    private MainActivity start(String action) {
        // Launches with the given shortcut action, or with none for null, then lets a second pass
        // so the lists can load.
        activity = launch(action).get();
        idleFor(1000);
        return activity;
    }

    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private String text(int field) {
        return ((EditText) activity.findViewById(field)).getText().toString();
    }

    private void click(int id) {
        // Clicks and then advances a second, so work started by the click has time to run before
        // the next check.
        activity.findViewById(id).performClick();
        idleFor(1000);
    }

    private int sheetState() {
        // bottomSheetBehavior is a field of MainActivity, read directly to tell whether the form
        // is open.
        return activity.bottomSheetBehavior.getState();
    }

    @Test
    public void fabOpensTheFormAndSaveStoresTheShowInItsTab() {
        start(null);
        click(R.id.fab);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState());
        // A new form's button says Add and Delete is hidden, because only editing shows Delete.
        assertEquals("Add", ((Button) activity.findViewById(R.id.notifications_save)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_delete).getVisibility());

        type(R.id.et_dialog_name, "Dark");
        type(R.id.et_dialog_season, "2");
        type(R.id.et_dialog_episode, "3");
        click(R.id.notifications_save);
        // The wait is for tab 0 to list one show, so the reads below see the saved row.
        waitUntil(() -> shows(activity, 0).size() == 1);

        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState());
        Show show = stored("Dark");
        assertEquals("2", show.getSeason());
        assertEquals("3", show.getEpisode());
        assertEquals(ShowStatus.PROGRESS.flag, show.getStatus());
        // A new show gets the PROGRESS status and a timestamp text in yyyy-MM-dd HH:mm:ss shape.
        assertTrue(show.getDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Dark", row(activity, 0, "Dark").tvName.getText().toString());
    }

    @Test
    public void archiveSwitchStoresTheNewShowAsFinished() {
        start(null);
        click(R.id.fab);
        type(R.id.et_dialog_name, "Chernobyl");
        ((Switch) activity.findViewById(R.id.switch_add_to_archive)).setChecked(true);
        click(R.id.notifications_save);
        waitUntil(() -> shows(activity, 1).size() == 1);

        // With the archive switch on, the show is stored as FINISHED and lands in tab 1. The
        // season left empty comes back as 1, and the watch list stays empty.
        assertEquals(ShowStatus.FINISHED.flag, stored("Chernobyl").getStatus());
        assertEquals("1", stored("Chernobyl").getSeason());
        assertTrue(shows(activity, 0).isEmpty());
    }

    @Test
    public void blankNameToastsAndOpensAnEmptyFormAgain() {
        start(null);
        click(R.id.fab);
        type(R.id.et_dialog_name, "   ");
        type(R.id.et_dialog_season, "4");
        click(R.id.notifications_save);

        // A name of only spaces counts as blank. The toast appears and the sheet stays expanded.
        // Name and season are both cleared although season was filled, and nothing is stored.
        assertEquals(activity.getString(R.string.must_enter_name), ShadowToast.getTextOfLatestToast());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState());
        assertEquals("", text(R.id.et_dialog_name));
        assertEquals("", text(R.id.et_dialog_season));
        assertTrue(db().getShowList().isEmpty());
    }

    @Test
    public void cancelClosesTheForm() {
        start(null);
        click(R.id.fab);
        click(R.id.notifications_cancel);
        // Cancel hides the sheet.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState());
    }

    @Test
    public void addShortcutOpensTheEmptyForm() {
        start(App.SHORTCUT_ADD);
        // Starting with the SHORTCUT_ADD action opens the form right away with an empty name.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState());
        assertEquals("", text(R.id.et_dialog_name));
    }

    @Test
    public void tappingARowEditsItAndTheSwitchMovesItToTheArchive() {
        store("Dark", "2", "5", false);
        start(null);
        waitUntil(() -> shows(activity, 0).size() == 1);
        // Clicking the row's viewForeground opens the form filled with that show.
        row(activity, 0, "Dark").viewForeground.performClick();
        idleFor(1000);

        assertEquals("Dark", text(R.id.et_dialog_name));
        assertEquals("2", text(R.id.et_dialog_season));
        // Edit mode labels the button Save and makes Delete visible.
        assertEquals("Save", ((Button) activity.findViewById(R.id.notifications_save)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_delete).getVisibility());

        // The name is padded with spaces, the season is blank and the episode is new. The stored
        // name is trimmed to Dark Season, the blank season keeps the old value 2, and the episode
        // becomes 6.
        type(R.id.et_dialog_name, "  Dark Season  ");
        type(R.id.et_dialog_season, " ");
        type(R.id.et_dialog_episode, "6");
        ((Switch) activity.findViewById(R.id.switch_add_to_archive)).setChecked(true);
        click(R.id.notifications_save);
        waitUntil(() -> shows(activity, 1).size() == 1);

        Show show = stored("Dark Season");
        assertNotNull(show);
        assertEquals("2", show.getSeason());
        assertEquals("6", show.getEpisode());
        assertEquals(ShowStatus.FINISHED.flag, show.getStatus());
        // The switch on an edited show moves it to tab 1 as FINISHED, leaving tab 0 empty.
        assertTrue(shows(activity, 0).isEmpty());
    }

    @Test
    public void deleteInTheFormRemovesTheShowAfterConfirming() {
        store("Dark", "2", "5", false);
        store("Lucifer", "1", "1", false);
        start(null);
        waitUntil(() -> shows(activity, 0).size() == 2);
        row(activity, 0, "Dark").viewForeground.performClick();
        idleFor(1000);
        click(R.id.btn_delete);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Delete show", shadowOf(dialog).getTitle().toString());
        // Delete first asks in an AlertDialog titled Delete show, and only its positive button
        // removes the show.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shows(activity, 0).size() == 1);

        // Only Dark is gone, from both the database and tab 0; Lucifer stays, and the form is
        // hidden.
        assertEquals(Collections.singletonList("Lucifer"), names(db().getShowList()));
        assertEquals(Collections.singletonList("Lucifer"), names(shows(activity, 0)));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState());
    }

    @Test
    public void countersChangeTheRowAndSQLiteAndStopAtOne() {
        store("Dark", "1", "1", false);
        start(null);
        waitUntil(() -> shows(activity, 0).size() == 1);

        row(activity, 0, "Dark").btnPlusEpisode.performClick();
        row(activity, 0, "Dark").btnPlusSeason.performClick();
        // One plus on episode and one on season take 1/1 to 2/2 in the database, and the row text
        // follows.
        waitUntil(() -> "2".equals(stored("Dark").getSeason()) && "2".equals(stored("Dark").getEpisode()));
        assertEquals("2", row(activity, 0, "Dark").tvEpisode.getText().toString());

        row(activity, 0, "Dark").btnMinusEpisode.performClick();
        waitUntil(() -> "1".equals(stored("Dark").getEpisode()));
        // Episode goes from 2 to 1, and a further minus keeps it at 1. Season goes from 2 to 1,
        // and a second minus keeps it at 1, so neither counter drops below 1.
        row(activity, 0, "Dark").btnMinusEpisode.performClick();
        row(activity, 0, "Dark").btnMinusSeason.performClick();
        row(activity, 0, "Dark").btnMinusSeason.performClick();
        waitUntil(() -> "1".equals(stored("Dark").getSeason()));
        // This gives the last clicks time to take effect before the floor values are checked.
        idleFor(500);
        assertEquals("1", stored("Dark").getEpisode());
        assertEquals("1", row(activity, 0, "Dark").tvEpisode.getText().toString());
        assertEquals("1", row(activity, 0, "Dark").tvSeason.getText().toString());
    }

    @Test
    public void archiveCountersWorkToo() {
        store("Chernobyl", "1", "4", true);
        start(null);
        waitUntil(() -> shows(activity, 1).size() == 1);
        row(activity, 1, "Chernobyl").btnMinusEpisode.performClick();
        row(activity, 1, "Chernobyl").btnMinusSeason.performClick();
        waitUntil(() -> "3".equals(stored("Chernobyl").getEpisode()));
        idleFor(500);
        // Archived rows have counters too. Episode 4 becomes 3, while season, already 1, stays at
        // 1.
        assertEquals("1", stored("Chernobyl").getSeason());
    }

    @Test
    public void listsSortByLastChangeUnlessAlphabetIsStored() {
        Show older = store("Alpha", "1", "1", false);
        Show newer = store("Beta", "1", "1", false);
        // Dates are set so that store order differs from change order: Alpha changed after Beta,
        // and Archived B after Archived A.
        setDate(older, "2020-01-02 10:00:00");
        setDate(newer, "2020-01-01 10:00:00");
        store("Archived B", "1", "1", true);
        store("Archived A", "1", "1", true);
        setDate(stored("Archived A"), "2019-01-01 10:00:00");
        setDate(stored("Archived B"), "2019-01-02 10:00:00");

        start(null);
        waitUntil(() -> shows(activity, 0).size() == 2 && shows(activity, 1).size() == 2);
        // reloadLists rereads the lists after the dates were changed in the database.
        activity.reloadLists();
        // By default each list shows the most recent change first.
        assertEquals(Arrays.asList("Alpha", "Beta"), names(shows(activity, 0)));
        assertEquals(Arrays.asList("Archived B", "Archived A"), names(shows(activity, 1)));

        // Moving Beta's date past Alpha's brings Beta to the top on reload.
        setDate(stored("Beta"), "2020-01-03 10:00:00");
        activity.reloadLists();
        assertEquals(Arrays.asList("Beta", "Alpha"), names(shows(activity, 0)));

        // With SORT_BY_ALPHABET stored, both lists sort by name and ignore the dates.
        app().getSettings().setListsSorting(AppSettings.SORT_BY_ALPHABET);
        activity.reloadLists();
        assertEquals(Arrays.asList("Alpha", "Beta"), names(shows(activity, 0)));
        assertEquals(Arrays.asList("Archived A", "Archived B"), names(shows(activity, 1)));
    }
}
