package com.landeto.poskit.util.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import android.net.UrlQuerySanitizer
import android.view.View
import android.view.inputmethod.InputMethodManager

import co.belvino.os.model.Payment

import com.bbpos.bbdevice.BBDeviceController

import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Hashtable
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Uses the runtime class, so a subclass logs under its own simple name rather than the declaring
 * type's.
 */
internal val Any.TAG: String
    get() = this.javaClass.simpleName

internal fun Bitmap.toByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    // Quality 10 on JPEG's 0–100 scale, so the output is small and heavily compressed.
    compress(Bitmap.CompressFormat.JPEG, 10, stream)
    return stream.toByteArray()
}

internal fun Calendar.formatDateForDisplay(): String {
    // The hh pattern is a 12-hour clock with an AM/PM marker, in the device's default time zone.
    val formatter = SimpleDateFormat("MM/dd/yyyy hh:mm a")
    return formatter.format(time)
}

@SuppressLint("MissingPermission")
internal fun String.isBounded(): Boolean {
    // Matches only an exact string equal to a bonded device's address; if bondedDevices is null
    // the result is false.
    BluetoothAdapter.getDefaultAdapter().bondedDevices?.forEach {
        if (it.address == this)
            return true
    }

    return false
}

// Name-based UUID of this string, prefixed with "urn:tid:"
internal fun String.buildDeviceId(): String {
    // The same string always yields the same id, since nameUUIDFromBytes is deterministic over the
    // UTF-8 bytes.
    return "urn:tid:${UUID.nameUUIDFromBytes(this.toByteArray())}"
}

internal fun Hashtable<String, String>.encodeTLV(): ByteArray {
    return BBDeviceController.encodeTlv(this).toByteArray()
}

internal fun Calendar.formatISO8601(): String {
    // 'Z' is literal text, which is only accurate because the next line formats in UTC.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.format(time)
}

@SuppressLint("MissingPermission")
internal fun BluetoothDevice.isBounded(): Boolean {
    BluetoothAdapter.getDefaultAdapter().bondedDevices?.forEach {
        if (it.address == this.address)
            return true
    }

    return false
}

/**
 * Splits a HATEOS url into Pair(url, parameters).
 * The first element is the url without the query parameters.
 * The second element is a map that contains all the query parameters and their values.
 *
 * @return null if the url is empty, otherwise the pair of url and parameters.
 */
internal fun String.splitHateosUrl(): Pair<String, Map<String, String>>? {
    // url is empty
    if (this.isEmpty()) return null

    // strip the query part if there is one
    val writeResultsIndex = indexOf('?')
    // With no '?', the whole string is returned as the url.
    val url = if (writeResultsIndex >= 0) substring(0, writeResultsIndex) else this

    // Values pass through the sanitizer's default rules, so they may differ from the raw query
    // text.
    val parameters = UrlQuerySanitizer(this).parameterList
    val parsedParams: MutableMap<String, String> = HashMap()

    // collect every parameter; a repeated key keeps its last value
    parameters?.forEach {
        parsedParams[it.mParameter] = it.mValue
    }

    return Pair(url, parsedParams)
}

internal fun View.showKeyboard() {
    val imm: InputMethodManager = context.getSystemService(InputMethodManager::class.java)
    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

internal fun Activity.hideKeyboard() {
    // With nothing focused, the fallback view has no window token, so nothing is hidden.
    val view: View = currentFocus ?: View(this)
    val imm: InputMethodManager = getSystemService(InputMethodManager::class.java)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

internal fun Payment.getSourceApp(): String {
    // Null and empty caller package names both fall back to "commerce.mobile".
    if (callerPackageName.isNullOrEmpty()) return "commerce.mobile"
    return callerPackageName
}

internal fun calculateTip(amount: Long, tipPercent: Double): Long {
    // tipPercent is a whole-percent value and the result truncates toward zero, e.g. 1999 at 15.0
    // gives 299.85, stored as 299.
    return ((amount * tipPercent) / 100).toLong()
}
