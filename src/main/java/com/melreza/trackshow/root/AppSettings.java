/*
 * Reads and writes app preferences through SettingsUtils under short fixed keys, and each read
 * supplies its own default when a key is unset. The context given at construction is used for
 * every call. App writes the remote config values in here, and list sorting stores one of the two
 * SORT_BY constants.
 */
package com.melreza.trackshow.root;

import android.content.Context;
import android.os.Build;

import com.melreza.trackshow.utils.SettingsUtils;

public class AppSettings {
    private boolean needRuntimePermission;
    private Context context;

    public AppSettings(Context context) {
        // True from API 23 up, where dangerous permissions are granted at runtime.
        needRuntimePermission = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
        this.context = context;
    }

    /**
     * These are the stored key names. Renaming one leaves values saved under the old key unread.
     */
    private class SettingsConst {
        static final String SORT_BY = "sort_by";
        static final String NEW_UPDATE_VERSION = "nuv";
        static final String FORCE_UPDATE_VERSION = "fuv";
        static final String SHOW_ADS = "sa";
    }

    public static final int SORT_BY_ALPHABET = 0;
    public static final int SORT_BY_LAST_CHANGED = 1;

    public void setListsSorting(int listsSorting) {
        SettingsUtils.saveIntToSettings(context, SettingsConst.SORT_BY, listsSorting);
    }

    public int getListSorting() {
        // Falls back to SORT_BY_LAST_CHANGED when no sorting has been saved.
        return SettingsUtils.readIntFromSettings(context, SettingsConst.SORT_BY, SORT_BY_LAST_CHANGED);
    }

    public String getNewVersion() {
        return SettingsUtils.readStringFromSettings(context, SettingsConst.NEW_UPDATE_VERSION, "0");
    }

    public void setNewVersion(String newVersion) {
        SettingsUtils.saveStringToSettings(context, SettingsConst.NEW_UPDATE_VERSION, newVersion);
    }

    public String getForceUpdateVersions() {
        // The default is a comma-separated list of version names.
        return SettingsUtils.readStringFromSettings(context, SettingsConst.FORCE_UPDATE_VERSION, "0.0.1,0.0.2");
    }

    public void setForceUpdateVersions(String forceUpdateVersions) {
        SettingsUtils.saveStringToSettings(context, SettingsConst.FORCE_UPDATE_VERSION, forceUpdateVersions);
    }

    public void setShowAds(boolean showAds) {
        SettingsUtils.saveBooleanToSettings(context, SettingsConst.SHOW_ADS, showAds);
    }

    public boolean isShowAds() {
        // Ads stay off until remote config writes true.
        return SettingsUtils.readBooleanFromSettings(context, SettingsConst.SHOW_ADS, false);
    }

}
