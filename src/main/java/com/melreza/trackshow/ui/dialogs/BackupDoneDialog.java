/*
 * Shows a dialog after a backup is written and offers to share the backup file at the given path.
 * Start wraps the path in a content URI from the app's FileProvider and opens a chooser for
 * ACTION_SEND. The intent carries the file as a stream and grants read permission on the URI.
 * Cancel only closes the dialog. The window is transparent and untitled, and both buttons use the
 * light typeface.
 */
package com.melreza.trackshow.ui.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.melreza.trackshow.R;
import com.melreza.trackshow.root.App;
import com.melreza.trackshow.ui.settings_activity.SettingsActivity;
import com.melreza.trackshow.utils.Fonts;

import java.io.File;

public class BackupDoneDialog extends Dialog implements View.OnClickListener {


    SettingsActivity activity;
    String filePath;

    public BackupDoneDialog(@NonNull SettingsActivity context, String filePath) {
        super(context);
        this.activity = context;
        this.filePath = filePath;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The title feature must be requested before setContentView, which is why these calls come
        // in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_backup_done);
        setCancelable(true);
        Button btnStart = findViewById(R.id.btn_start);
        btnStart.setTypeface(Fonts.fontRobotoLight);
        Button btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setTypeface(Fonts.fontRobotoLight);

        btnStart.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                try {
                    // Shared through the app's FileProvider, which lets the receiving app read it.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(this.filePath));

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("vnd.android.cursor.dir/email");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Without this flag the app that receives the URI could not open the file.
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Your TrackShow Backup");

                    // The chooser lets the user pick any app that accepts this MIME type.
                    activity.startActivity(Intent.createChooser(sendIntent, "Send via..."));
                } catch (ActivityNotFoundException exception) {
                    // Uses the application instance as the toast context instead of the activity.
                    Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.no_email_client), Toast.LENGTH_LONG).show();
                }

                // The dialog closes whether the chooser opened or the toast was shown.
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }


    public interface OnBackupDialogClickListener {
        void onSendClick();
    }
}
