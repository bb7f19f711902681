/*
 * Span that shrinks text by fontScale and shifts its baseline so the smaller glyphs sit close to
 * the top of the surrounding text.
 */
package com.landeto.phoenix.payments.ui.reusable

import android.text.TextPaint
import android.text.style.SuperscriptSpan

class TopAlignSuperscriptSpan(
    private val fontScale: Float,
    private val shiftPercentage: Float
) : SuperscriptSpan() {

    override fun updateMeasureState(textPaint: TextPaint) {
        updateTextProperties(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        updateTextProperties(textPaint)
    }

    private fun updateTextProperties(textPaint: TextPaint) {
        val ascent = textPaint.ascent()
        // The ascent is read before shrinking, and the shift adds the old ascent minus the new
        // one, each scaled by 1 - shiftPercentage. For example, an ascent of -40, fontScale 2 and
        // shift 0 give a new ascent of -20 and a baselineShift of -20, which raises the text.
        textPaint.textSize /= fontScale
        textPaint.baselineShift +=
            (ascent - ascent * shiftPercentage - (textPaint.fontMetrics.ascent - shiftPercentage * textPaint.fontMetrics.ascent)).toInt()
    }
}
