/*
 * Checks calculateTip: 15% of 1999 is 299.85, which is cut to 299 rather than rounded to 300, and
 * 0% gives 0.
 */
package com.landeto.poskit.util.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

class CalculateTipTest {

    @Test
    fun tipIsAWholePercentOfTheAmountTruncatedToTheCent() {
        assertEquals(299L, calculateTip(1999L, 15.0))
        assertEquals(400L, calculateTip(2000L, 20.0))
        assertEquals(0L, calculateTip(1999L, 0.0))
    }
}
