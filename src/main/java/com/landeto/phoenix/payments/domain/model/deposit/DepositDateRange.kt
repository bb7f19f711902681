/*
 * Start and end of a deposit date window, held as Calendar values.
 */
package com.landeto.phoenix.payments.domain.model.deposit

import java.util.Calendar

data class DepositDateRange(
    val startAt: Calendar,
    val endAt: Calendar
)
