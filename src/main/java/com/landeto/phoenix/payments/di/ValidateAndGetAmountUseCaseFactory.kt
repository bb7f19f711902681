/*
 * Creates a ValidateAndGetAmountUseCase, which takes no constructor arguments and so resolves
 * nothing from the scope.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.domain.order.usecase.ValidateAndGetAmountUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidateAndGetAmountUseCaseFactory : (Scope, ParametersHolder) -> ValidateAndGetAmountUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ValidateAndGetAmountUseCase {
        // Each invocation constructs a new instance.
        return ValidateAndGetAmountUseCase()
    }
}
