/*
 * Sets a new quantity on one item of the current order, then recomputes that item's price and the
 * order's amounts. The suspend overload takes the first order the repo flow emits and finds the
 * item by id. It hands the per-item change to the plain overload and writes the whole updated
 * order back through updateOrder.
 */
package com.landeto.phoenix.payments.domain.order.usecase

import com.landeto.gdkitx.logger.DefaultLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.phoenix.payments.domain.model.OrderItem
import com.landeto.phoenix.payments.domain.order.OrderRepo
import kotlinx.coroutines.flow.first
import kotlin.math.roundToLong

class ChangeOrderItemQuantityUseCase(
  private val orderRepo: OrderRepo,
  private val calculateOrderAmountsUseCase: CalculateOrderAmountsUseCase,
  private val logger: Logger
) {
  suspend operator fun invoke(orderItemId: String, quantity: Float) {
    val order = orderRepo.getOrderFlow().first()
    val items = order.items
    val itemIndex = items.indexOfFirst { it.id == orderItemId }
    // An unknown id makes indexOfFirst return -1, which is logged and ends the call without
    // writing.
    if (itemIndex < 0 || itemIndex > items.lastIndex) {
      logger.log(DefaultLogMessage(LogLevel.WARNING, "order item index [$itemIndex] is out of range, list = $items"))
      return
    }
    val item = items[itemIndex]

    // An unchanged quantity returns early, so no update is stored.
    if (item.quantity == quantity) return
    val updatedItems = items.toMutableList()

    updatedItems[itemIndex] = invoke(item, quantity)
    val updatedOrder = order.copy(
      items = updatedItems,
      amounts = calculateOrderAmountsUseCase(updatedItems)
    )
    orderRepo.updateOrder(updatedOrder)
  }

  /**
   * The price is amount times quantity, rounded to a whole number: amount 250 at quantity 1.5
   * gives 375, and at 0.333 gives 83.25, stored as 83.
   */
  operator fun invoke(orderItem: OrderItem, quantity: Float) =
    orderItem.copy(
      quantity = quantity,
      price = (orderItem.amount * quantity.toDouble()).roundToLong()
    )
}
