/*
 * Turns a Calendar into text showing the abbreviated month, day, year and 12-hour time with an
 * AM/PM marker, in the device's default locale.
 */
package com.landeto.phoenix.payments.domain.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class FormatDateTimeUseCase {
    operator fun invoke(date: Calendar): String {
        return dateFormat.format(date.time)
    }

    private val dateFormat = SimpleDateFormat("MMM d yyyy, hh:mm a", Locale.getDefault())
}
