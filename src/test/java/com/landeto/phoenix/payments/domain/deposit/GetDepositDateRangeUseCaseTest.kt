/*
 * Checks that GetDepositDateRangeUseCase starts TODAY at local midnight and ends it no earlier
 * than the call. WEEK, MONTH and YEAR each start one such period before today's midnight.
 */
package com.landeto.phoenix.payments.domain.deposit

import com.landeto.phoenix.payments.domain.model.deposit.DepositDatePeriod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class GetDepositDateRangeUseCaseTest {

    private val getRange = GetDepositDateRangeUseCase()

    /**
     * Today's local midnight shifted by amount of the Calendar field; for example, (MONTH, -1)
     * gives midnight of the same day one month earlier.
     */
    private fun midnight(field: Int, amount: Int) = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(field, amount)
    }.timeInMillis

    @Test
    fun todayStartsAtMidnightAndEndsNow() {
        // This is read before the call, so an end set to the current time inside the call must be
        // at least this value.
        val before = System.currentTimeMillis()
        val range = getRange(DepositDatePeriod.TODAY)

        assertEquals(midnight(Calendar.DAY_OF_MONTH, 0), range.startAt.timeInMillis)
        assertTrue(range.endAt.timeInMillis >= before)
    }

    @Test
    fun longerPeriodsStartOnePeriodBackFromMidnight() {
        assertEquals(midnight(Calendar.WEEK_OF_YEAR, -1), getRange(DepositDatePeriod.WEEK).startAt.timeInMillis)
        assertEquals(midnight(Calendar.MONTH, -1), getRange(DepositDatePeriod.MONTH).startAt.timeInMillis)
        assertEquals(midnight(Calendar.YEAR, -1), getRange(DepositDatePeriod.YEAR).startAt.timeInMillis)
    }
}
