/*
 * Builds a ClearOrderUseCase from a CreateOrderUseCase and an OrderNameGenerator.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.domain.order.OrderNameGenerator
import com.landeto.phoenix.payments.domain.order.usecase.ClearOrderUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CreateOrderUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearOrderUseCaseFactory : (Scope, ParametersHolder) -> ClearOrderUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ClearOrderUseCase {
        // Resolving CreateOrderUseCase pulls in its own dependencies, the order repository and the
        // amount calculator, so both must also be resolvable from this scope.
        return ClearOrderUseCase(
            scope.get<CreateOrderUseCase>(),
            scope.get<OrderNameGenerator>()
        )
    }
}
