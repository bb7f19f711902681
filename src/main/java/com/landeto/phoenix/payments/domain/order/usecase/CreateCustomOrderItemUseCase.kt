/*
 * Adds a custom item with a given amount to the current order and stores the order with recomputed
 * amounts. The item gets a random id, the next name from the generator and the taxes from
 * GetOrderItemTaxesUseCase. The order is taken as the repo flow's first value, extended by that
 * item and written back whole.
 */
package com.landeto.phoenix.payments.domain.order.usecase

import com.landeto.phoenix.payments.domain.model.OrderItem
import com.landeto.phoenix.payments.domain.order.OrderNameGenerator
import com.landeto.phoenix.payments.domain.order.OrderRepo
import kotlinx.coroutines.flow.first
import java.util.UUID

class CreateCustomOrderItemUseCase(
  private val orderRepo: OrderRepo,
  private val calculateOrderAmountsUseCase: CalculateOrderAmountsUseCase,
  private val getOrderItemTaxesUseCase: GetOrderItemTaxesUseCase,
  private val orderNameGenerator: OrderNameGenerator
) {
  suspend operator fun invoke(amount: Long) {
    // Quantity is 1, so the line price equals the entered amount.
    val orderItem = OrderItem(
      id = UUID.randomUUID().toString(),
      name = orderNameGenerator.createNextItemName(),
      quantity = 1f,
      qtyForView = "1",
      amount = amount,
      price = amount,
      priceForView = "",
      customNotes = "",
      preview = "",
      productId = "",
      taxes = getOrderItemTaxesUseCase(),
      isCustom = true
    )

    val order = orderRepo.getOrderFlow().first()
    val updatedItems = order.items.toMutableList().apply { add(orderItem) }
    // The amounts are recomputed over the full list, including the new item, rather than adjusted
    // for the added item alone.
    val updatedAmounts = calculateOrderAmountsUseCase(updatedItems)
    val updateOrder = order.copy(
      items = updatedItems,
      amounts = updatedAmounts
    )

    orderRepo.updateOrder(updateOrder)
  }
}
