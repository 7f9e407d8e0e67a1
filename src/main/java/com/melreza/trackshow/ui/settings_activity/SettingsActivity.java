/*
 * Settings screen that backs up and restores the user's shows list. Each operation runs only when
 * the PermissionUtils check returns true. Otherwise the system's answer arrives in
 * onRequestPermissionsResult, which calls startBackup or startRestore again when every permission
 * was granted. BackupManager reports through a callback. The activity shows a progress dialog
 * before each operation and hides it in the completion and error handlers. Leaving the screen with
 * back or the toolbar arrow relaunches MainActivity with a reload action.
 */
package com.melreza.trackshow.ui.settings_activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melreza.trackshow.R;
import com.melreza.trackshow.common.BaseActivity;
import com.melreza.trackshow.features.backup.BackupManager;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.models.show.lists.ShowsList;
import com.melreza.trackshow.ui.dialogs.BackupDoneDialog;
import com.melreza.trackshow.ui.dialogs.RestoreDialog;
import com.melreza.trackshow.ui.main_activity.MainActivity;
import com.melreza.trackshow.utils.PermissionUtils;
import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the dialog between showProgressDialog and hideProgressDialog; a new show overwrites
     * the reference, so only the latest dialog can be dismissed through it.
     */
    private ProgressDialog progressDialog;

    static {
        // Runs once when the class loads, before any instance inflates a layout, so that AppCompat
        // can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Returns the intent without starting it; the caller passes it to startActivity. CLEAR_TOP
     * brings an existing SettingsActivity forward and drops any activities above it, instead of
     * stacking another copy.
     */
    public static Intent start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must come after setContentView, because the toolbar field is looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        setupToolbar();
    }

    private void setupToolbar() {
        // This must come first so that the getSupportActionBar calls below return the bar backed
        // by this toolbar.
        setSupportActionBar(toolbar);
        // A NullPointerException from the action bar calls is printed, and the rest of the toolbar
        // setup still runs.
        try {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        toolbar.setTitle(getResources().getString(R.string.settings));
        toolbar.setContentInsetsAbsolute(0,0);
        // A tap on the navigation icon goes through onBackPressed, so it also relaunches
        // MainActivity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Replaces the default up arrow with the ic_arrow_back_accent_24dp drawable.
        Drawable mDrawable = getResources().getDrawable(R.drawable.ic_arrow_back_accent_24dp);

        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is started with NEW_TASK and CLEAR_TOP so
        // that an existing instance is brought forward. The intent carries the ACTION_RELOADSHOWS
        // action for MainActivity to read, and finish() then closes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("ACTION_RELOADSHOWS");
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The backup request code leads to backup and the restore one to restore; any other code
        // is ignored.
        switch (requestCode){
            // backup permission request
            case PermissionUtils.ALL_PERMISSIONS_REQUEST_BACKUP:
                // An empty grantResults array, which Android returns when the request is
                // interrupted, is treated as a denial.
                if (grantResults.length > 0) {
                    boolean granted = true;
                    // Every permission must be granted: results {GRANTED, DENIED} set granted to
                    // false, and the toast is shown instead.
                    for (int result : grantResults){
                        if (result != PackageManager.PERMISSION_GRANTED) granted = false;
                    }
                    // startBackup runs the PermissionUtils check again before it does any work.
                    if (granted) startBackup();
                    else Toast.makeText(this, "You cannot use this feature " +
                            "without approving this permission", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "You cannot use this feature " +
                            "without approving this permission", Toast.LENGTH_LONG).show();
                }
                break;
            // restore permission request
            case PermissionUtils.ALL_PERMISSIONS_REQUEST_RESTORE:
                // Same rule as the backup case: results must be non-empty and all granted before
                // startRestore runs.
                if (grantResults.length > 0) {
                    boolean granted = true;
                    for (int result : grantResults){
                        if (result != PackageManager.PERMISSION_GRANTED) granted = false;
                    }
                    if (granted) startRestore();
                    else Toast.makeText(this, "You cannot use this feature " +
                            "without approving this permission", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "You cannot use this feature " +
                            "without approving this permission", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    public void startBackup(){
        // When the permission helper returns false, nothing more happens here; the backup resumes
        // only through onRequestPermissionsResult.
        if (PermissionUtils.requestAllPermissionsForBackup(this)) {
            // The dialog is shown before backup() starts; both the completion handler and the
            // error handler hide it.
            showProgressDialog("Backup your data", "Please wait");
            BackupManager backupManager = new BackupManager(new BackupManager.BackupCallback() {
                @Override
                public void onBackupComplete(String backupPath) {
                    hideProgressDialog();
                    // On success the user is shown the path where the backup was written.
                    new BackupDoneDialog(SettingsActivity.this, backupPath).show();
                }

                @Override
                public void onRestoreComplete(ShowsList showList) {

                }

                @Override
                public void onError(Exception e) {
                    hideProgressDialog();
                    Toast.makeText(SettingsActivity.this, "Backup failed. Please try again later.", Toast.LENGTH_LONG).show();
                }
            });
            // Results come back through the callback above, not as a return value.
            backupManager.backup();
        }
    }

    public void startRestore(){
        // Restore takes three steps: a RestoreDialog, then a file chooser opened from its start
        // click, then BackupManager.restore on the chosen file.
        if (PermissionUtils.requestAllPermissionsForRestore(this)) {
            new RestoreDialog(this, new RestoreDialog.OnBackupDialogClickListener() {
                @Override
                public void onStartClick() {
                    ChooserDialog chooserDialog = new ChooserDialog(SettingsActivity.this);
                    // The chooser is filtered to xml files and opens at
                    // BackupManager.BACKUP_DIR_PATH.
                    chooserDialog.withFilter(false, false, "xml")
                            .withStartFile(BackupManager.BACKUP_DIR_PATH)
                            .withResources(R.string.pick_file, R.string.title_choose, R.string.dialog_cancel)
                            .withChosenListener(new ChooserDialog.Result() {
                                @Override
                                public void onChoosePath(String path, File pathFile) {
                                    // The progress dialog appears only after a file is picked, so
                                    // cancelling the chooser leaves no dialog open.
                                    showProgressDialog("Restore your data", "Please wait");
                                    BackupManager backupManager = new BackupManager(new BackupManager.BackupCallback() {
                                        @Override
                                        public void onBackupComplete(String backupPath) {

                                        }

                                        @Override
                                        public void onRestoreComplete(ShowsList showList) {
                                            // The count comes from showList.size(): a list of 12
                                            // shows gives "Restore done. Successfully restored 12
                                            // shows." Each show is also logged under the tag
                                            // "showww".
                                            hideProgressDialog();
                                            Toast.makeText(SettingsActivity.this, "Restore done." +
                                                    " Successfully restored " + showList.size() + " shows.", Toast.LENGTH_LONG).show();
                                            for (Show show : showList){
                                                Log.d("showww", show.toString());
                                            }
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            // Every restore error gets the same message asking the
                                            // user to select a valid file.
                                            hideProgressDialog();
                                            Toast.makeText(SettingsActivity.this, "Restore failed." +
                                                    " Please make sure you have selected a valid file.", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                    // The File object from the chooser is handed to restore.
                                    backupManager.restore(pathFile);
                                }
                            })
                            .build();
                    chooserDialog.show();
                }
            }).show();
        }
    }

    public void showProgressDialog(String title, String message){
        // The dialog is indeterminate and not cancelable, so the back key cannot close it; it
        // stays open until hideProgressDialog runs.
        progressDialog = ProgressDialog.show(this, title, message, true, false);
    }

    public void hideProgressDialog(){
        // Does nothing when no dialog is held, for example when hide is called twice.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                // Clearing the reference makes a later call return early instead of dismissing the
                // same dialog again.
                progressDialog = null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // the dialog's window is already gone; drop the reference
                progressDialog = null;
            }
        }
    }
}
