package com.landeto.phoenix.payments.domain.order.usecase

import com.landeto.phoenix.payments.data.settings.Settings
import com.landeto.phoenix.payments.domain.order.OrderRepo
import kotlinx.coroutines.flow.firstOrNull

/**
 * Set the current tax rate and apply the resulting taxes to the items of the current order
 *
 * @property settings
 * @property calculateOrderAmountsUseCase
 * @property orderRepo
 * @property getOrderItemTaxesUseCase
 * @constructor Create Edit tax use case
 */
class EditTaxUseCase(
    private val settings: Settings,
    private val calculateOrderAmountsUseCase: CalculateOrderAmountsUseCase,
    private val orderRepo: OrderRepo,
    private val getOrderItemTaxesUseCase: GetOrderItemTaxesUseCase,
) {
    suspend operator fun invoke(rate: Double) {
        // The rate must be stored before the next line, because GetOrderItemTaxesUseCase reads
        // settings.currentTax to build the new taxes.
        settings.currentTax = settings.currentTax.copy(rate = rate)
        val newTaxes = getOrderItemTaxesUseCase()
        // With no order yet, only the stored rate changes.
        val currentOrder = orderRepo.getOrderFlow().firstOrNull()
        if (currentOrder != null) {
            // Every item gets the same tax list, and it replaces whatever taxes the item had.
            val newItems = currentOrder.items.map { orderItem -> orderItem.copy(taxes = newTaxes) }
            // Amounts are recomputed from the new items so the totals match the new tax.
            val newOrder = currentOrder.copy(
                items = newItems,
                amounts = calculateOrderAmountsUseCase(newItems),
            )
            orderRepo.updateOrder(newOrder)
        }
    }
}
