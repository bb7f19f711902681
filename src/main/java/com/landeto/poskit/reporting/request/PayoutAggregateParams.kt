/*
 * Holds the same fields as LedgerAggregateParams minus the type: a business plus required start
 * and end Calendars.
 */
package com.landeto.poskit.reporting.request

import com.landeto.poskit.business.model.BusinessId
import java.util.Calendar

data class PayoutAggregateParams(
    val businessId: BusinessId,
    val startAt: Calendar,
    val endAt: Calendar
)
