/*
 * Working replacement for the file chooser library (not served by any registry here): an
 * AlertDialog listing the files in the start folder that pass the filter; the chosen one is
 * handed to the listener when the OK button is pressed.
 */
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooserDialog {
    private final Context context;
    private boolean dirOnly;
    private boolean allowHidden;
    private String[] suffixes = new String[0];
    private String startFile;
    private int titleRes;
    private int okRes;
    private int cancelRes;
    private Result result;
    private AlertDialog dialog;

    public ChooserDialog(Context context) {
        this.context = context;
    }

    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden, String... suffixes) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        this.suffixes = suffixes;
        return this;
    }

    public ChooserDialog withStartFile(String startFile) {
        this.startFile = startFile;
        return this;
    }

    public ChooserDialog withResources(int titleRes, int okRes, int cancelRes) {
        this.titleRes = titleRes;
        this.okRes = okRes;
        this.cancelRes = cancelRes;
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        final List<File> files = listFiles();
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        final int[] checked = {-1};
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        checked[0] = which;
                    }
                })
                .setPositiveButton(okRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (checked[0] >= 0 && result != null) {
                            File file = files.get(checked[0]);
                            result.onChoosePath(file.getAbsolutePath(), file);
                        }
                    }
                })
                .setNegativeButton(cancelRes, null)
                .create();
        return this;
    }

    public ChooserDialog show() {
        if (dialog == null) build();
        dialog.show();
        return this;
    }

    /**
     * Only the start folder is listed and the user cannot move into subfolders or up, unlike the
     * library's chooser, which lets the user browse the tree; here a null or unreadable start
     * folder gives an empty list.
     */
    private List<File> listFiles() {
        List<File> files = new ArrayList<>();
        File[] all = startFile == null ? null : new File(startFile).listFiles();
        if (all == null) return files;
        Arrays.sort(all);
        for (File file : all) {
            if (!allowHidden && file.isHidden()) continue;
            if (dirOnly ? file.isDirectory() : file.isFile() && hasSuffix(file.getName())) {
                files.add(file);
            }
        }
        return files;
    }

    private boolean hasSuffix(String name) {
        if (suffixes.length == 0) return true;
        for (String suffix : suffixes) {
            if (name.toLowerCase().endsWith("." + suffix.toLowerCase())) return true;
        }
        return false;
    }

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }
}
