/*
 * Only businessId is required; limit, startOffset, startAt and endAt default to null when omitted.
 */
package com.landeto.poskit.reporting.request

import com.landeto.poskit.business.model.BusinessId
import java.util.Calendar

data class PayoutHistoryParams(
    val businessId: BusinessId,
    val limit: Int? = null,
    val startOffset: Int? = null,
    val startAt: Calendar? = null,
    val endAt: Calendar? = null
)
