/*
 * Carries the transaction UUID, optional title and currency, Long amount and order.
 */
package com.landeto.poskit.models

import co.belvino.api.model.Order
import java.util.UUID

data class PayLinkRequest(
    val txnId: UUID,
    val title: String?,
    val amount: Long,
    val currency: String?,
    val order: Order
)
