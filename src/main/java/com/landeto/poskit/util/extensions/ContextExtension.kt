/*
 * Small helpers for screens and view models that keep no state: location permission and GPS
 * checks, toasts, string lookup through the application, and night-mode detection.
 */
package com.landeto.poskit.util.extensions

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.LocationManager
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel

internal fun Context.isLocationPermissionGranted(): Boolean {
    // A grant of either coarse or fine location returns true, so true does not promise precise
    // location.
    return checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
            checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
}

private fun Context.checkPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

internal fun Context.toast(message: String, length: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, length).show()
}

internal fun AndroidViewModel.getString(@StringRes idRes: Int): String {
    return this.getApplication<Application>().getString(idRes)
}

internal fun Context.isDarkMode(): Boolean {
    // The safe calls make missing resources or configuration compare as false, and the mask keeps
    // only the night bits of uiMode.
    return resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
}

internal fun Context.isGpsEnabled(): Boolean {
    // Below Android Q the check is skipped and true is returned, so location switched off goes
    // unnoticed on those versions.
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
    } else {
        true
    }
}
