package com.landeto.phoenix.payments.domain.order.usecase

import com.landeto.phoenix.payments.data.settings.Settings
import com.landeto.phoenix.payments.domain.model.OrderItemTax

/**
 * Get the current taxes and calculate an OrderItemTax object from current rate prop
 *
 * @property settings
 * @constructor Create Get order item taxes use case
 */
class GetOrderItemTaxesUseCase(
    private val settings: Settings,
) {
    operator fun invoke(): List<OrderItemTax> {
        val tax = settings.currentTax
        // An empty list is returned only when both rate and amount are null. Otherwise one entry
        // is returned and the missing value becomes zero: rate 8.5 with no amount gives rate 8.5,
        // amount 0.
        return if (tax.rate == null && tax.amount == null) {
            listOf()
        } else {
            listOf(
                OrderItemTax(
                    id = tax.id,
                    taxRatePercentage = tax.rate ?: 0.0,
                    taxRateFixedAmount = tax.amount ?: 0L,
                )
            )
        }
    }
}
