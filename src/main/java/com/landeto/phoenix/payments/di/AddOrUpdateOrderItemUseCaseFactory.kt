/*
 * Builds an AddOrUpdateOrderItemUseCase from the order repository, the amount calculator and the
 * item-tax lookup, each resolved from the Koin scope it is given. Because it is a singleton object
 * implementing the two-argument function type, it can be passed wherever a (Scope,
 * ParametersHolder) -> AddOrUpdateOrderItemUseCase is expected.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.order.usecase.AddOrUpdateOrderItemUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CalculateOrderAmountsUseCase
import com.landeto.phoenix.payments.domain.order.usecase.GetOrderItemTaxesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddOrUpdateOrderItemUseCaseFactory : (Scope, ParametersHolder) -> AddOrUpdateOrderItemUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddOrUpdateOrderItemUseCase {
        // Arguments are positional, so they must stay in the constructor's order.
        return AddOrUpdateOrderItemUseCase(
            scope.get<OrderRepo>(),
            scope.get<CalculateOrderAmountsUseCase>(),
            scope.get<GetOrderItemTaxesUseCase>()
        )
    }
}
