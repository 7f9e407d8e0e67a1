/*
 * Drives backup and restore through the Settings screen under Robolectric, then checks the XML
 * files in the backup folder and the shows left in the database. Helpers build a fresh Settings
 * activity, list the backup_ files, turn shows into sorted text rows so lists compare regardless
 * of order, and click through the restore dialogs to pick a file. BackupManager fixes its folder
 * once, so tests record the files already there before acting. They do not expect an empty folder.
 * The round-trip test must answer the storage permission request with both grants before any
 * backup file appears.
 */
package com.melreza.trackshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ListView;

import com.melreza.trackshow.features.backup.BackupManager;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.ui.settings_activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 12 and 13: backup to XML and restore from it, from Settings. */
public class BackupTest extends AppTestCase {
    /**
     * Both storage permissions, in the order the tests pass them to onRequestPermissionsResult.
     * Each grant-results array lines up with this order by index.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private SettingsActivity settings() {
        // Builds a new Settings activity through create, start and resume from the intent
        // SettingsActivity.start gives, so each call returns a separate instance.
        return Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.start(app())).setup().get();
    }

    /** Backups made so far; the folder is fixed when BackupManager loads, so tests share it. */
    private static List<File> backups() {
        List<File> backups = new ArrayList<>();
        // listFiles returns null when the folder does not exist yet, such as before the first
        // backup, so null is read as an empty folder.
        File[] files = new File(BackupManager.BACKUP_DIR_PATH).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Only names starting with backup_ count. Files the restore tests write there, such as
            // mixed.xml, are therefore never taken for made backups.
            if (file.getName().startsWith("backup_")) backups.add(file);
        }
        return backups;
    }

    private static List<String> rows(List<Show> shows) {
        List<String> rows = new ArrayList<>();
        // Each show becomes text such as "Dark 2/5 1" built from name, season/episode and status.
        // Sorting then lets two lists compare equal whatever order the database returns.
        for (Show show : shows) rows.add(show.getName() + " " + show.getSeason() + "/" + show.getEpisode() + " " + show.getStatus());
        Collections.sort(rows);
        return rows;
    }

    /** Restore through the screens: Restore, Start, then the file in the chooser. */
    private void restore(SettingsActivity settings, String fileName) {
        // Restore opens a dialog whose Start button shows an AlertDialog listing files. The latest
        // dialog is read after each click so each step finds the one just shown.
        settings.findViewById(R.id.rl_restore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_start).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView files = chooser.getListView();
        // Chooser rows are matched by their text. position stays -1 if the name is absent, and if
        // two rows have the same name the last one wins.
        int position = -1;
        for (int i = 0; i < files.getCount(); i++) {
            if (fileName.equals(files.getItemAtPosition(i))) position = i;
        }
        shadowOf(files).performItemClick(position);
        // Picking an item is followed by the positive button to confirm the choice. idle then runs
        // before callers read the toast and the database.
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void backupThenRestoreBringsTheSameShowsBack() {
        store("Dark", "2", "5", false);
        store("Chernobyl", "1", "5", true);
        // Two shows, one for each store flag, are recorded as sorted rows before the backup so the
        // restored list can be compared with them.
        List<String> before = rows(db().getShowList());
        SettingsActivity settings = settings();
        // Files from earlier tests stay in the shared folder, so they are noted here and removed
        // from the later listing.
        List<File> earlier = backups();

        settings.findViewById(R.id.rl_backup).performClick();
        // The click first asks for storage permission with request code 51. The test answers below
        // with that same code.
        assertEquals(51, shadowOf(settings).getLastRequestedPermission().requestCode);
        shadowOf(settings.getApplication()).grantPermissions(STORAGE);
        // Granting in the shadow application and then delivering two PERMISSION_GRANTED results
        // reproduces the user approving both requests. The backup is expected only after this.
        settings.onRequestPermissionsResult(51, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();

        List<File> made = backups();
        // removeAll leaves only files that are new since the snapshot, and exactly one must have
        // appeared.
        made.removeAll(earlier);
        assertEquals(1, made.size());
        File backup = made.get(0);
        // The name is backup_, then digit groups of two, two, four, two, two and two separated by
        // underscores, then .xml. For example backup_12_34_5678_90_12_34.xml matches.
        assertTrue(backup.getName().matches("backup_\\d\\d_\\d\\d_\\d{4}_\\d\\d_\\d\\d_\\d\\d\\.xml"));
        // The backup folder was fixed when BackupManager loaded, maybe under an earlier test's storage.
        ShadowEnvironment.setExternalStorageDirectory(new File(BackupManager.BACKUP_DIR_PATH).getParentFile().toPath());
        // The dialog shown after the backup offers sharing. Its Start button starts a chooser, and
        // the real send intent is wrapped in the chooser's EXTRA_INTENT.
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_start).performClick();
        Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The receiving app is let read the file through the app's provider.
        assertEquals(Uri.parse("content://com.melreza.trackshow.fileprovider/backups/" + backup.getName()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The read-grant flag is tested as a single bit because other flags may be set on the same
        // intent.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The table is wiped and an unrelated show is added before restoring, so the test checks
        // that restore replaces the list: Lucifer must not be in the final rows.
        db().removeAllShows();
        store("Lucifer", "3", "3", false);
        restore(settings, backup.getName());

        assertEquals("Restore done. Successfully restored 2 shows.", ShadowToast.getTextOfLatestToast());
        // The sorted rows must equal the snapshot exactly, so name, season, episode and status all
        // survive the round trip.
        assertEquals(before, rows(db().getShowList()));
    }

    @Test
    public void deniedPermissionToastsAndWritesNothing() {
        SettingsActivity settings = settings();
        int earlier = backups().size();
        settings.findViewById(R.id.rl_backup).performClick();
        // Here the shadow application grants nothing and the second result is PERMISSION_DENIED.
        // One denial among the two is enough for the toast, and the backup count must not grow.
        settings.onRequestPermissionsResult(51, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("You cannot use this feature without approving this permission", ShadowToast.getTextOfLatestToast());
        assertEquals(earlier, backups().size());
    }

    private static void write(String fileName, String xml) throws Exception {
        File folder = new File(BackupManager.BACKUP_DIR_PATH);
        // mkdirs is needed because no backup may have been made yet in this run. It only returns
        // false when the folder already exists.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            // The bytes are written as UTF-8 to match the encoding declared in the XML prolog.
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void restoreKeepsOnlyTheValidEntries() throws Exception {
        // Permissions are granted before the restore clicks, so no permission callback has to be
        // answered as in the backup test.
        shadowOf(app()).grantPermissions(STORAGE);
        // Of the six entries, Good and Archived are complete. The other four have status 3, season
        // 0, episode x, or no name, and all four are expected to be skipped. Only Good carries a
        // date, so a missing date must still be accepted.
        String xml = "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?><shows>"
                + "<show><name>Good</name><season>2</season><episode>7</episode><status>1</status><date>2020-01-01 10:00:00</date></show>"
                + "<show><name>Bad status</name><season>1</season><episode>1</episode><status>3</status></show>"
                + "<show><name>Bad season</name><season>0</season><episode>1</episode><status>1</status></show>"
                + "<show><name>Bad episode</name><season>1</season><episode>x</episode><status>2</status></show>"
                + "<show><season>1</season><episode>1</episode><status>2</status></show>"
                + "<show><name>Archived</name><season>4</season><episode>1</episode><status>2</status></show>"
                + "</shows>";
        write("mixed.xml", xml);
        // Old is stored before restoring and must be gone afterwards, so even a partly valid file
        // replaces the whole list.
        store("Old", "1", "1", false);

        restore(settings(), "mixed.xml");

        assertEquals("Restore done. Successfully restored 2 shows.", ShadowToast.getTextOfLatestToast());
        // The rows are sorted text, so Archived comes before Good whichever tab each lands in.
        // Statuses 2 and 1 are kept as written in the file.
        assertEquals(Arrays.asList("Archived 4/1 2", "Good 2/7 1"), rows(db().getShowList()));
    }

    @Test
    public void aTruncatedFileRestoresNothingAndKeepsTheShows() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE);
        // The file stops inside a tag after one complete show, so the XML cannot be parsed to its
        // end.
        write("cut.xml", "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?><shows>"
                + "<show><name>Good</name><season>2</season><episode>7</episode><status>1</status></show><show><na");
        store("Old", "1", "1", false);

        restore(settings(), "cut.xml");

        assertEquals("Restore failed. Please make sure you have selected a valid file.", ShadowToast.getTextOfLatestToast());
        // The complete first entry is not saved either. The error toast appears and only Old
        // remains, so the existing list is left as it was when parsing fails.
        assertEquals(Collections.singletonList("Old 1/1 1"), rows(db().getShowList()));
    }
}
