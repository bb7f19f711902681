/*
 * Detects the first call after an app upgrade. It compares the installed version code with the one
 * saved in private SharedPreferences by the previous call. Each successful call overwrites the
 * stored code, so only the first call after an upgrade returns true.
 */
package com.landeto.gdm.shared.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class GdmVersionCodeUtil {

    private static final String GDM_VERSION_CODE_UTIL_PREFS_NAME =
            "GDM_VERSION_CODE_UTIL_PREFS_NAME";

    private static final String VERSION_CODE_KEY = "version_code";

    private static void persistCurrentVersionCode(SharedPreferences prefs, int currentVersionCode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(VERSION_CODE_KEY, currentVersionCode);
        editor.apply();
    }

    public static boolean isAppUpdate(Context context) {

        boolean isUpdate = false;

        SharedPreferences prefs =
                context.getSharedPreferences(GDM_VERSION_CODE_UTIL_PREFS_NAME, Context.MODE_PRIVATE);

        // -1 means nothing was stored yet, so a fresh install returns false.
        int oldVersionCode = prefs.getInt(VERSION_CODE_KEY, -1);

        try {
            int currentVersionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
            // The new code is saved before the comparison, which still uses the old value. Stored
            // 41 and installed 42 gives true and saves 42. Going from 50 to 42 gives false.
            persistCurrentVersionCode(prefs, currentVersionCode);
            isUpdate =
                    (oldVersionCode != -1) && (oldVersionCode != currentVersionCode) && (oldVersionCode <= currentVersionCode);

        } catch (PackageManager.NameNotFoundException e) {
            // Is this possible? Shouldn't we always be able to get the package name of the running app?
        }

        return isUpdate;
    }
}
