/*
 * Creates a CalculateOrderAmountsUseCase, which needs nothing from the scope. Several other
 * factories here resolve this type from their scope.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.domain.order.usecase.CalculateOrderAmountsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CalculateOrderAmountsUseCaseFactory : (Scope, ParametersHolder) -> CalculateOrderAmountsUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): CalculateOrderAmountsUseCase {
        // Each invocation constructs a new instance.
        return CalculateOrderAmountsUseCase()
    }
}
