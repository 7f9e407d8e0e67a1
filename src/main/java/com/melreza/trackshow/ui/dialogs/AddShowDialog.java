/*
 * Drives an add/edit show form that lives in the activity's bottom sheet rather than in its own
 * window. The constructor binds the activity's form views, fills them from the given Show or
 * clears them, wires the save, cancel and delete buttons, and then opens the sheet. Edits to the
 * name field are debounced through a Handler before a search runs on
 * activity.theMovieDbRepository. The search results feed the field's autocomplete adapter on the
 * main thread. Save writes through AsyncAddShow, with TYPE_EDIT for an existing show or TYPE_ADD
 * for a new one. Save, cancel and a completed delete each end in dismiss, which hides the sheet
 * and the keyboard.
 */
package com.melreza.trackshow.ui.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.melreza.trackshow.R;
import com.melreza.trackshow.data.AsyncAddShow;
import com.melreza.trackshow.data.AsyncDeleteShow;
import com.melreza.trackshow.data.DatabaseConnector;
import com.melreza.trackshow.models.show.Show;
import com.melreza.trackshow.models.themoviedbShow.SearchResponse;
import com.melreza.trackshow.models.themoviedbShow.TheMovieDbShow;
import com.melreza.trackshow.ui.main_activity.MainActivity;
import com.melreza.trackshow.utils.Fonts;
import com.melreza.trackshow.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddShowDialog implements View.OnFocusChangeListener, TextWatcher {

    private AutoCompleteTextView etName;
    private MainActivity activity;
    /**
     * The show being edited, or null when adding. It decides the button label, whether delete is
     * visible, which save mode runs, and whether suggestions for the unchanged name are hidden.
     */
    private Show show;

    private final int TYPING_TIMEOUT = 1000; // in ms
    /**
     * Created at construction, so it posts to the looper of the thread that builds the dialog.
     * Only typingTimeout is posted on it.
     */
    private final Handler timeoutHandler = new Handler();
    /**
     * Set true while a search is scheduled. Set false when the search fires or when the text drops
     * to one character or fewer.
     */
    private boolean isTyping;
    // Runs once typing has paused and loads name suggestions for the entered text
    private final Runnable typingTimeout = new Runnable() {
        @Override
        public void run() {
            isTyping = false;

            // Subscribes on the io scheduler so the query leaves the calling thread, and observes
            // on the main thread because onNext touches views.
            activity.theMovieDbRepository
                    .getShowQuery(etName.getText().toString().trim(), "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SearchResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            Utils.Log("aaaaaaaaa", "onSubscribe " + d.toString());
                        }

                        @Override
                        public void onNext(SearchResponse searchResponse) {
                            Utils.Log("aaaaaaaaa", "onNext " + searchResponse.toString());
                            List<TheMovieDbShow> moviesDb = searchResponse.results;
                            List<String> suggestions = new ArrayList<>();
                            // Keeps each original name once, in result order. For example, results
                            // named A, B, A give the suggestions A, B.
                            for (TheMovieDbShow tmdbShow : moviesDb) {
                                if (!suggestions.contains(tmdbShow.originalName)) {
                                    suggestions.add(tmdbShow.originalName);
                                }
                            }
                            ArrayAdapter<String> adapter =
                                    new ArrayAdapter<>(activity,
                                            R.layout.item_autocomplete_show,
                                            suggestions);

                            etName.setThreshold(1);//will start working from first character
                            etName.setAdapter(adapter);

                            // While the sheet is expanded in edit mode, the dropdown stays closed
                            // when the text still equals the stored name. Filling the field in the
                            // constructor triggers a search, and this check stops suggestions for
                            // the show's own name. When the sheet is not expanded, the adapter is
                            // cleared, so a response that arrives after closing shows nothing.
                            if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                                if (show != null) {
                                    if (!etName.getText().toString().trim().equals(show.getName().trim())) {
                                        etName.showDropDown();
                                    } else {
                                        etName.dismissDropDown();
                                    }
                                } else {
                                    etName.showDropDown();
                                }
                            } else {
                                etName.dismissDropDown();
                                etName.setAdapter(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged, and the adapter keeps whatever suggestions
                            // it had.
                            Utils.Log("aaaaaaaaa", "onError() " + e.getMessage());
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                            Utils.Log("aaaaaaaaa", "onComplete");
                        }
                    });
        }
    };

    /**
     * Binds the shared form views each time it is built, so every open re-registers listeners on
     * the same views; the name watcher of an earlier open is taken off first. The archive switch
     * starts checked on any tab other than the first.
     */
    public AddShowDialog(@NonNull MainActivity activity, Show show) {
        this.activity = activity;
        this.show = show;
        etName = activity.findViewById(R.id.et_dialog_name);
        EditText etSeason = activity.findViewById(R.id.et_dialog_season);
        EditText etEpisode = activity.findViewById(R.id.et_dialog_episode);
        Switch switchAchive = activity.findViewById(R.id.switch_add_to_archive);
        switchAchive.setChecked(this.activity.getSelectedTab() != 0);

        etEpisode.setOnFocusChangeListener(this);
        etSeason.setOnFocusChangeListener(this);
        etName.setOnFocusChangeListener(this);
        // setOnFocusChangeListener replaces the previous instance's listener, but text watchers
        // accumulate. The view tag therefore holds this instance so that the next open can remove
        // exactly this watcher.
        etName.removeTextChangedListener((TextWatcher) etName.getTag());
        etName.setTag(this);
        etName.addTextChangedListener(this);

        Button btnSave = activity.findViewById(R.id.notifications_save);
        btnSave.setTypeface(Fonts.fontRobotoLight);
        Button btnCancel = activity.findViewById(R.id.notifications_cancel);
        btnCancel.setTypeface(Fonts.fontRobotoLight);
        btnCancel.setText(R.string.cancel);
        Button btnDelete = activity.findViewById(R.id.btn_delete);
        btnDelete.setTypeface(Fonts.fontRobotoLight);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // show is non-null here, because the delete button is made visible
                                // only in edit mode.
                                new AsyncDeleteShow(show.getId(), new AsyncDeleteShow.DeleteShowCallback() {
                                    @Override
                                    public void onDelete() {
                                        // Lists are reloaded before the sheet closes. The
                                        // confirmation alert closes itself after either button.
                                        activity.reloadLists();
                                        dismiss();
                                    }
                                }).execute();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure you want to delete this show?").setPositiveButton("Yes", dialogClickListener)
                        .setTitle("Delete show")
                        .setNegativeButton("No", dialogClickListener).show();
            }
        });

        String titleDialog = activity.getString(R.string.add);
        if (this.show != null) {
            // The watcher is already attached, so this setText schedules a suggestion search for
            // the stored name.
            etName.setText(this.show.getName());
            // Puts the cursor after the last character of the name.
            etName.setSelection(etName.getText().toString().length());
            etSeason.setText(this.show.getSeason());
            etEpisode.setText(this.show.getEpisode());
            titleDialog = activity.getString(R.string.save);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            etName.setText("");
            etSeason.setText("");
            etEpisode.setText("");
            btnDelete.setVisibility(View.GONE);
        }
        etName.requestFocus();
        btnSave.setText(titleDialog);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only name shows a toast, closes the sheet and immediately
                // opens a fresh, empty add form. This happens even when an existing show was being
                // edited.
                if (etName.getText().toString().trim().length() < 1) {
                    Toast.makeText(activity, activity.getString(R.string.must_enter_name), Toast.LENGTH_SHORT).show();

                    dismiss();
                    new AddShowDialog(activity, null);
                } else {
                    if (AddShowDialog.this.show != null) {
                        AddShowDialog.this.show.setName(etName.getText().toString().trim());
                        // Season and episode are overwritten only when non-blank. For example,
                        // clearing a season of "3" leaves it at "3".
                        if (!etSeason.getText().toString().trim().isEmpty()) {
                            AddShowDialog.this.show.setSeason(etSeason.getText().toString().trim());
                        }
                        if (!etEpisode.getText().toString().trim().isEmpty()) {
                            AddShowDialog.this.show.setEpisode(etEpisode.getText().toString().trim());
                        }
                        // The switch keeps the two flags opposite: checked means finished and not
                        // in progress.
                        AddShowDialog.this.show.setIsInProgress(!switchAchive.isChecked());
                        AddShowDialog.this.show.setFinished(switchAchive.isChecked());
                        DatabaseConnector databaseConnector = new DatabaseConnector(activity);
                        new AsyncAddShow(databaseConnector, AddShowDialog.this.show, AsyncAddShow.TYPE_EDIT, activity).execute();
                    } else {
                        // In the add path the name is passed as typed, untrimmed, while the edit
                        // path trims it.
                        String name = etName.getText().toString();
                        Show show = new Show(name);
                        if (!etSeason.getText().toString().trim().isEmpty()) {
                            show.setSeason(etSeason.getText().toString().trim());
                        }
                        if (!etEpisode.getText().toString().trim().isEmpty()) {
                            show.setEpisode(etEpisode.getText().toString().trim());
                        }
                        show.setIsInProgress(!switchAchive.isChecked());
                        show.setFinished(switchAchive.isChecked());
                        DatabaseConnector databaseConnector = new DatabaseConnector(activity);
                        new AsyncAddShow(databaseConnector, show, AsyncAddShow.TYPE_ADD, activity).execute();
                    }
                    // The sheet closes right after the write is started, so the write finishes
                    // after the form is gone.
                    dismiss();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.activity.showBottomSheet();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard up for the name field, which requested focus above.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    /**
     * Does not remove a pending typingTimeout. If that search fires later, onNext sees the sheet
     * not expanded and clears the adapter.
     */
    private void dismiss() {
        activity.hideBottomSheet();
        activity.hideKeyboard();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_dialog_name:
                // Losing focus closes the suggestion list, so it does not stay over the other
                // fields.
                if (!hasFocus) {
                    etName.dismissDropDown();
                }

                etName.setSelection(etName.getText().length());
                etName.setSelectAllOnFocus(true);
                etName.selectAll();
                break;
            case R.id.et_dialog_season:
            case R.id.et_dialog_episode:
                EditText et = (EditText) v;
                et.setSelection(et.getText().length());
                et.setSelectAllOnFocus(true);
                et.selectAll();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String text = charSequence.toString().trim();
        // Each change cancels the pending search first. For example, typing "b", "br", "bre"
        // within a second runs one search 1000 ms after "bre". Deleting back to "b" cancels the
        // search entirely, because text of one character or fewer posts nothing.
        timeoutHandler.removeCallbacks(typingTimeout);
        if (text.length() > 1) {
            timeoutHandler.postDelayed(typingTimeout, TYPING_TIMEOUT);

            if (!isTyping) {
                isTyping = true;
            }
        } else {
            isTyping = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
