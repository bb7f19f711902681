/*
 * Builds a RemoveOrderItemUseCase from the same three scope lookups as
 * ChangeOrderItemQuantityUseCaseFactory: the order repository, the amount calculator and a Logger.
 */
package com.landeto.phoenix.payments.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.order.usecase.CalculateOrderAmountsUseCase
import com.landeto.phoenix.payments.domain.order.usecase.RemoveOrderItemUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveOrderItemUseCaseFactory : (Scope, ParametersHolder) -> RemoveOrderItemUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): RemoveOrderItemUseCase {
        // The lookups run in argument order. The first one whose type has no definition in the
        // scope throws, and construction stops there.
        return RemoveOrderItemUseCase(
            scope.get<OrderRepo>(),
            scope.get<CalculateOrderAmountsUseCase>(),
            scope.get<Logger>()
        )
    }
}
