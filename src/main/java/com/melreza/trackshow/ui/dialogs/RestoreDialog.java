/*
 * Shows a confirm dialog before a restore. Start calls the listener passed to the constructor and
 * then closes the dialog, while Cancel only closes it. The window is transparent and untitled, and
 * both buttons use the light typeface.
 */
package com.melreza.trackshow.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.melreza.trackshow.R;
import com.melreza.trackshow.ui.settings_activity.SettingsActivity;
import com.melreza.trackshow.utils.Fonts;

public class RestoreDialog extends Dialog implements View.OnClickListener {

    private OnBackupDialogClickListener onBackupDialogClickListener;

    public RestoreDialog(@NonNull SettingsActivity context, OnBackupDialogClickListener onBackupDialogClickListener) {
        super(context);
        this.onBackupDialogClickListener = onBackupDialogClickListener;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_restore);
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
                // The callback runs while the dialog is still showing, and the dialog is dismissed
                // only after the callback returns.
                onBackupDialogClickListener.onStartClick();
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }


    /**
     * A nested callback separate from the interface of the same name in BackupDoneDialog. Callers
     * implement onStartClick to begin the restore.
     */
    public interface OnBackupDialogClickListener {
        void onStartClick();
    }
}
