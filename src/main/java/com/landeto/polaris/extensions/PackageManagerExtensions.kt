/*
 * Builds a "versionName (versionCode)" label for the activity's own package, such as "1.2 (34)".
 * It returns null if the package is not found.
 */
package com.landeto.polaris.extensions

import android.app.Activity
import android.content.pm.PackageManager

fun PackageManager.getVersionName(activity: Activity): String? {
    return try {
        val packageInfo = getPackageInfo(activity.packageName, 0)
        val versionName = packageInfo?.versionName ?: ""
        val versionCode = packageInfo?.let { "(${it.versionCode})" } ?: ""

        "$versionName $versionCode"
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
