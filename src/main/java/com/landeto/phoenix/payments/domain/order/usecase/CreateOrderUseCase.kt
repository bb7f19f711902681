/*
 * Stores a new empty order whose amounts come from CalculateOrderAmountsUseCase run over an empty
 * item list.
 */
package com.landeto.phoenix.payments.domain.order.usecase

import com.landeto.phoenix.payments.domain.model.Order
import com.landeto.phoenix.payments.domain.order.OrderRepo
import java.util.UUID

class CreateOrderUseCase(
  private val orderRepo: OrderRepo,
  private val calculateOrderAmountsUseCase: CalculateOrderAmountsUseCase
) {
  suspend operator fun invoke() {
    // The id is a random UUID string, which CreateBelvinoOrderUseCase can parse back.
    val newOrder = Order(
      id = UUID.randomUUID().toString(),
      items = emptyList(),
      amounts = calculateOrderAmountsUseCase(orderItems = emptyList())
    )
    // updateOrder replaces the current order, so the previous items are not carried over.
    orderRepo.updateOrder(newOrder)
  }
}
