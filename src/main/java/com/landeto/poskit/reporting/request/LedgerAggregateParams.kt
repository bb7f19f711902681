/*
 * Groups a business, an aggregate type and a start and end Calendar; all four are required.
 */
package com.landeto.poskit.reporting.request

import com.landeto.poskit.business.model.BusinessId
import java.util.Calendar

data class LedgerAggregateParams(
    val businessId: BusinessId,
    val type: LedgerAggregateType,
    val startAt: Calendar,
    val endAt: Calendar
)
