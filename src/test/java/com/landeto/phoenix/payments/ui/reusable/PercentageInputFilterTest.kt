/*
 * Checks PercentageInputFilter as an Android InputFilter: a null result accepts the typed text
 * unchanged, and an empty result rejects it.
 */
package com.landeto.phoenix.payments.ui.reusable

import android.app.Application
import android.text.SpannableStringBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PercentageInputFilterTest {

    private val filter = PercentageInputFilter()

    /**
     * This simulates typing at the end of the current text, replacing nothing.
     */
    private fun type(current: String, typed: String): CharSequence? =
        filter.filter(typed, 0, typed.length, SpannableStringBuilder(current), current.length, current.length)

    @Test
    fun acceptsRatesUpToOneHundredWithTwoDecimals() {
        assertNull(type("8.2", "5"))
        assertNull(type("10", "0"))
    }

    @Test
    fun refusesAThirdDecimalAndRatesAboveOneHundred() {
        // In order: a third decimal, 100.5 (which is above 100), and a letter.
        assertEquals("", type("8.25", "1"))
        assertEquals("", type("100", ".5"))
        assertEquals("", type("", "a"))
    }
}
