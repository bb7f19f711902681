/*
 * Builds a date range that ends at the current moment and starts at local midnight today, moved
 * back by one week, month or year for the chosen period.
 */
package com.landeto.phoenix.payments.domain.deposit

import com.landeto.phoenix.payments.domain.model.deposit.DepositDatePeriod
import com.landeto.phoenix.payments.domain.model.deposit.DepositDateRange
import java.util.Calendar

internal class GetDepositDateRangeUseCase {
    operator fun invoke(
        type: DepositDatePeriod,
    ): DepositDateRange {
        // The time is cut to midnight before stepping back. So a call at 14:30 with WEEK starts at
        // 00:00 seven days earlier, not at 14:30.
        val startAt = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Any other period leaves the start at today's midnight.
            when (type) {
                DepositDatePeriod.WEEK -> {
                    add(Calendar.WEEK_OF_YEAR, -1)
                }

                DepositDatePeriod.MONTH -> {
                    add(Calendar.MONTH, -1)
                }

                DepositDatePeriod.YEAR -> {
                    add(Calendar.YEAR, -1)
                }

                else -> {
                    // Do nothing
                }
            }

        }
        // This is a fresh instance, so the end keeps the current time of day rather than midnight.
        val endAt = Calendar.getInstance()
        return DepositDateRange(
            startAt = startAt,
            endAt = endAt
        )
    }
}
