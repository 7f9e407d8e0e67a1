/*
 * Stores the attached settings view, which setView(null) clears; no other method in the class
 * reads it.
 */
package com.melreza.trackshow.features.settings;

import androidx.annotation.Nullable;

import java.util.Calendar;

public class SettingsPresenter implements SettingsMVP.Presenter {
    @Nullable
    private SettingsMVP.View view;
    private SettingsMVP.Model model;
    /**
     * Set once when the presenter is created; Calendar.MONTH counts from zero, so March gives 2 +
     * 1 = 3, and the range is 1 to 12.
     */
    int monthCur = Calendar.getInstance().get(Calendar.MONTH) + 1;

    public SettingsPresenter() {
    }

    @Override
    public void setView(SettingsMVP.View view) {
        this.view = view;
    }

}
