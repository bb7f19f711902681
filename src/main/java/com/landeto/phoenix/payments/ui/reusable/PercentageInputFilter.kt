/*
 * Input filter that lets an edit through only when the resulting text reads as a number from 0 to
 * 100 with at most two decimals.
 */
package com.landeto.phoenix.payments.ui.reusable

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class PercentageInputFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        try {
            val builder = StringBuilder()
            // Text as it would read after the edit
            builder.append(dest).replace(dstart, dend, source.subSequence(start, end).toString())
            val input = builder.toString()
            // The pattern allows up to three digits and an optional dot or comma followed by up to
            // two digits. So "150" passes here but fails the range check below.
            if (!TAX_PATTERN.matcher(input).matches()) {
                // Returning an empty string drops the typed characters, while null keeps the edit
                // as typed.
                return ""
            }
            val value = input.replace(',', '.').toDouble()
            return if (value in TAX_MIN_VALUE..TAX_MAX_VALUE) {
                null
            } else {
                ""
            }
        } catch (e: NumberFormatException) {
            // Text such as "." matches the pattern but does not parse, so it is rejected here.
            return ""
        }
    }

    companion object {
        private const val TAX_MAX_VALUE = 100.0
        private const val TAX_MIN_VALUE = 0.0
        private val TAX_PATTERN: Pattern = (
                "^" +
                        "(\\d{0," + 3 + "}+(?:[.,]\\d{0," + 2 + "})?)" +
                        "$"
                ).toPattern()
    }
}
