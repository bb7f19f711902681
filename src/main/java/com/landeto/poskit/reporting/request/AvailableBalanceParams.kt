/*
 * Wraps a single BusinessId as the only parameter of a request.
 */
package com.landeto.poskit.reporting.request

import com.landeto.poskit.business.model.BusinessId

data class AvailableBalanceParams(
    val businessId: BusinessId
)
