package com.landeto.phoenix.payments.domain.model

import co.belvino.api.model.Order

/**
 * Belvino order.
 */
class BelvinoOrder(
    val value: Order
)
