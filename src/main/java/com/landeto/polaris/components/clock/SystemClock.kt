/*
 * Implements Clock from the device. Each read of now, millis and calendar is fresh, and each ISO
 * 8601 call builds its own SimpleDateFormat.
 */
package com.landeto.polaris.components.clock

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SystemClock(
    override val locale: Locale,
    override val timeZone: TimeZone
) : Clock {

    override val calendar: Calendar
        get() = Calendar.getInstance(timeZone, locale)

    override val now: Date
        get() = Date()

    override fun getFormattedISO8601Date(rawDateString: String): String {
        val parseFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale
        )
        // Z is a literal, so input must end in Z with milliseconds, or parse throws. Parsing and
        // formatting both use the default zone, so the output shows the input's own calendar day.
        val parsed = parseFormat.parse(rawDateString)!!
        return SimpleDateFormat("MMM d, yyyy", locale).format(parsed)
    }

    override fun getTimeFromISO8601String(rawDateString: String): Long {
        val parseFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale
        )
        // The string is read as local time in timeZone, so the same input gives different millis
        // per zone.
        parseFormat.timeZone = timeZone
        return parseFormat.parse(rawDateString)!!.time
    }

    override val millis: Long
        get() = System.currentTimeMillis()
}
