/*
 * Builds a CreateCustomOrderItemUseCase from four scope lookups: the order repository, the amount
 * calculator, the item-tax lookup and the order name generator.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.domain.order.OrderNameGenerator
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.order.usecase.CalculateOrderAmountsUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CreateCustomOrderItemUseCase
import com.landeto.phoenix.payments.domain.order.usecase.GetOrderItemTaxesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateCustomOrderItemUseCaseFactory : (Scope, ParametersHolder) -> CreateCustomOrderItemUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CreateCustomOrderItemUseCase {
        // This is the same set as AddOrUpdateOrderItemUseCaseFactory plus OrderNameGenerator. The
        // positional order has to match the constructor, because the types alone do not fix which
        // parameter receives which argument.
        return CreateCustomOrderItemUseCase(
            scope.get<OrderRepo>(),
            scope.get<CalculateOrderAmountsUseCase>(),
            scope.get<GetOrderItemTaxesUseCase>(),
            scope.get<OrderNameGenerator>()
        )
    }
}
