package com.landeto.gdm.shared.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * App store and version helpers for the force-update screens.
 */
public class GdmAndroidUtil {

    /**
     * Opens this app's store page, in the browser when no store app handles it.
     */
    public static void launchMarketActivity(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * True when the installed version code is below minVersionCode; false when it is missing or not a number.
     */
    public static boolean isUpdateRequired(Context context, String minVersionCode) {
        try {
            int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return current < Integer.parseInt(minVersionCode.trim());
        } catch (PackageManager.NameNotFoundException | NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
