/*
 * Turns a UTC timestamp in the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' form into the milliseconds remaining
 * until that time, never negative.
 */
package com.landeto.poskit.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal fun expiryMilliSeconds(utcTime: String): Long {
    val milliSeconds = milliSecondsFromUTC(utcTime) - Date().time
    return if (milliSeconds > 0) milliSeconds else 0
}

private fun milliSecondsFromUTC(utcDate: String): Long {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        // A parse failure yields 0, the epoch, so expiryMilliSeconds computes a negative gap and
        // clamps it to 0.
        sdf.parse(utcDate)?.time ?: 0
    } catch (e: Exception) {
        0
    }
}
