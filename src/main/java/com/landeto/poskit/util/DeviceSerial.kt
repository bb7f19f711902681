package com.landeto.poskit.util

import android.content.Context
import android.provider.Settings

/**
 * This phone's serial as the backend knows the terminal: the ANDROID_ID, stable per app signing
 * key and device.
 */
internal fun getPoskitDeviceSerial(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
