/*
 * Builds a CreateOrderUseCase from the order repository and the amount calculator.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.order.usecase.CalculateOrderAmountsUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CreateOrderUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateOrderUseCaseFactory : (Scope, ParametersHolder) -> CreateOrderUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CreateOrderUseCase {
        // ClearOrderUseCaseFactory resolves this type, so any change to these dependencies also
        // affects clearing an order.
        return CreateOrderUseCase(
            scope.get<OrderRepo>(),
            scope.get<CalculateOrderAmountsUseCase>()
        )
    }
}
