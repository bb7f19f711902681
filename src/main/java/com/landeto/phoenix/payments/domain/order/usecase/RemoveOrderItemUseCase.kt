/*
 * Removes every item with the given id from the current order, recomputes the amounts from the
 * items left and saves the result; when no item matches, it logs a warning and leaves the order
 * untouched.
 */
package com.landeto.phoenix.payments.domain.order.usecase

import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.phoenix.payments.domain.order.OrderRepo
import kotlinx.coroutines.flow.first

/**
 * Remove order item
 *
 * @property orderRepo
 * @property calculateOrderAmountsUseCase
 * @property logger
 * @constructor Create Remove order item use case
 */
class RemoveOrderItemUseCase(
    private val orderRepo: OrderRepo,
    private val calculateOrderAmountsUseCase: CalculateOrderAmountsUseCase,
    private val logger: Logger,
) {
    suspend operator fun invoke(orderItemId: String) {
        // first() suspends until the order flow emits, and throws if the flow completes without
        // emitting.
        val currentOrder = orderRepo.getOrderFlow().first()
        val mutableList = currentOrder.items.toMutableList()
        // True if at least one item matched; duplicates with the same id are all removed.
        val itemWasRemoved = mutableList.removeAll { orderItem -> orderItem.id == orderItemId }
        if (!itemWasRemoved) {
            logger.log(
                DefaultLogMessage(
                    LogLevel.WARNING,
                    "Order item not found in list, id = [$orderItemId], list = $mutableList"
                )
            )
            return
        }
        // Amounts are recomputed from the shortened list so totals match the remaining items.
        val updatedOrder =
            currentOrder.copy(
                items = mutableList,
                amounts = calculateOrderAmountsUseCase.invoke(mutableList)
            )
        orderRepo.updateOrder(updatedOrder)
    }
}
