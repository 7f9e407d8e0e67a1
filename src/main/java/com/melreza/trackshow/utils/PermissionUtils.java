/*
 * Checks and requests runtime storage permissions before backup or restore work. Each public entry
 * point passes its own request code to one shared helper. The helper collects whichever read and
 * write storage permissions are not yet granted and asks for them in one request. A true result
 * means work can go ahead now. A false result means the system dialog was started, and the answer
 * comes back later with that request code.
 */
package com.melreza.trackshow.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionUtils {

    public static final int ALL_PERMISSIONS_REQUEST_RESTORE = 50;
    public static final int ALL_PERMISSIONS_REQUEST_BACKUP = 51;
    /**
     * This has the same value as ALL_PERMISSIONS_REQUEST_RESTORE, so a result carrying 50 matches
     * both constants.
     */
    public static final int ALL_PERMISSIONS_REQUEST = 50;

    public static boolean requestAllPermissionsForBackup(Activity activity) {
        return requestAllPermissions(activity, ALL_PERMISSIONS_REQUEST_BACKUP);
    }

    public static boolean requestAllPermissionsForRestore(Activity activity) {
        return requestAllPermissions(activity, ALL_PERMISSIONS_REQUEST_RESTORE);
    }

    /**
     * Returns true only when nothing needs asking, for example when both permissions are already
     * held.
     */
    private static boolean requestAllPermissions(Activity activity, int REQUEST_CODE) {
        // Below Android M, permissions are granted at install time, so there is nothing to request
        // at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        ArrayList<String> permissionsNeeded = new ArrayList<>();
        if (!hasReadStorage(activity)) {
            permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!hasWriteStorage(activity)) {
            permissionsNeeded.add( Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // If both permissions are held, no request is shown and the caller can go ahead at once.
        if (permissionsNeeded.size() == 0) {
            return true;
        }
        // ActivityCompat.requestPermissions takes an array, so the list of one or two missing
        // permissions is copied into one.
        String[] permissions = new String[permissionsNeeded.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = permissionsNeeded.get(i);
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        return false;
    }

    private static boolean hasWriteStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasReadStorage(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
