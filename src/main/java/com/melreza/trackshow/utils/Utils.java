package com.melreza.trackshow.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Utils {

    public static void Log(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    /**
     * Year first, so stored dates sort by time when compared as strings.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
    }
}
