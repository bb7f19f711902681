/*
 * Declares one source for the current time, locale, time zone and calendar, plus conversion of ISO
 * 8601 strings to a display date or epoch milliseconds.
 */
package com.landeto.polaris.components.clock

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

interface Clock {
    val now: Date
    val millis: Long
    val locale: Locale
    val timeZone: TimeZone
    val calendar: Calendar
    fun getFormattedISO8601Date(rawDateString: String): String
    fun getTimeFromISO8601String(rawDateString: String): Long
}
