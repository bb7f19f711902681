/*
 * Stores a new empty order first, then calls clear on the order name generator.
 */
package com.landeto.phoenix.payments.domain.order.usecase

import com.landeto.phoenix.payments.domain.order.OrderNameGenerator

class ClearOrderUseCase(
  private val createOrderUseCase: CreateOrderUseCase,
  private val orderNameGenerator: OrderNameGenerator
) {
  suspend operator fun invoke() {
    createOrderUseCase()
    orderNameGenerator.clear()
  }
}
