/*
 * Lets every edit through unchanged and only reports on it. An insertion reports its position, and
 * a deletion reports the end of the deleted range. Deleting a single separator character also
 * flags its position, so the amount field can restore its cursor and handle the separator.
 */
package com.landeto.poskit.views

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import java.text.DecimalFormat

class AmountInputFilter(private val decimalFormat: DecimalFormat) : InputFilter {

    var cursorListener: ((Int) -> Unit)? = null

    var separatorListener: ((Boolean, Int) -> Unit)? = null

    var currency: String? = null

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        if (source.isNullOrEmpty()) {
            if (!dest.isNullOrEmpty()) {
                val decimalSeparator =
                    decimalFormat.decimalFormatSymbols.decimalSeparator.toString()
                val groupingSeparator =
                    decimalFormat.decimalFormatSymbols.groupingSeparator.toString()

                // When the field shows only a zero amount, the start of the deletion is reported
                // instead.
                if (dest.toString() == (currency.orEmpty() + '0' + decimalSeparator + "00")) {
                    cursorListener?.invoke(dstart)
                } else {
                    when (dest.subSequence(dstart, dend).toString()) {
                        decimalSeparator, groupingSeparator -> {
                            separatorListener?.invoke(true, dstart)
                            cursorListener?.invoke(dend)
                        }
                        else -> cursorListener?.invoke(dend)
                    }
                }
            }
        } else {
            if (!dest.isNullOrEmpty()) {
                cursorListener?.invoke(dstart)
            }
        }

        // Returning a copy of the source range leaves the edit as typed.
        return SpannableStringBuilder(source, start, end)
    }
}
