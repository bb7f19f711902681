/*
 * Builds a ChangeOrderItemQuantityUseCase by resolving the order repository, the amount calculator
 * and a Logger from the given Koin scope.
 */
package com.landeto.phoenix.payments.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.order.usecase.CalculateOrderAmountsUseCase
import com.landeto.phoenix.payments.domain.order.usecase.ChangeOrderItemQuantityUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeOrderItemQuantityUseCaseFactory : (Scope, ParametersHolder) -> ChangeOrderItemQuantityUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChangeOrderItemQuantityUseCase {
        // The get calls run in argument order. Each one throws if the scope has no definition for
        // its type, so a missing Logger binding only surfaces after the first two lookups succeed.
        return ChangeOrderItemQuantityUseCase(
            scope.get<OrderRepo>(),
            scope.get<CalculateOrderAmountsUseCase>(),
            scope.get<Logger>()
        )
    }
}
