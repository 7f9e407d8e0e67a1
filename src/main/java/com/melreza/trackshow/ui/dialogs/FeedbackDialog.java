/*
 * Shows a dialog that asks for feedback and opens an email chooser. The title, message and button
 * labels are set in code on a transparent, untitled window. Send closes the dialog and then starts
 * an ACTION_SEND intent with a fixed recipient, subject and body. If no app can handle the intent,
 * a toast appears. Cancel only closes the dialog.
 */
package com.melreza.trackshow.ui.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.melreza.trackshow.R;
import com.melreza.trackshow.ui.custom_views.LightTextView;
import com.melreza.trackshow.ui.custom_views.MediumTextView;
import com.melreza.trackshow.utils.Fonts;

public class FeedbackDialog extends Dialog {

    public FeedbackDialog(@NonNull Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_feedback);
        setCancelable(true);
        MediumTextView notification = findViewById(R.id.notifications_title);
        notification.setText(R.string.send_us_your_feedback);

        LightTextView description = findViewById(R.id.notifications_message);
        description.setText(R.string.feedback_message);

        Button btnSave = findViewById(R.id.notifications_save);
        btnSave.setTypeface(Fonts.fontRobotoLight);
        btnSave.setText(R.string.send);

        Button btnCancel = findViewById(R.id.notifications_cancel);
        btnCancel.setTypeface(Fonts.fontRobotoLight);
        btnCancel.setText(R.string.cancel);


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, so it is already gone when the chooser or the error
                // toast appears.
                dismiss();
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                // The message/rfc822 type makes the chooser offer email apps.
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hi TrackShow team!");
                // The leading blank lines leave room for the user to type above the version line.
                emailIntent.putExtra(Intent.EXTRA_TEXT, "\r\n\r\n\r\nTrackShow version: 0.6.2");
                try {
                    // Uses the constructor's context, which the listener captures because it is
                    // effectively final.
                    context.startActivity(Intent.createChooser(emailIntent, "Send email..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
