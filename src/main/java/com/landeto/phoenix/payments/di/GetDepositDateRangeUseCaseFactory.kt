/*
 * Creates a GetDepositDateRangeUseCase, which takes no constructor arguments and so resolves
 * nothing from the scope.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.domain.deposit.GetDepositDateRangeUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetDepositDateRangeUseCaseFactory : (Scope, ParametersHolder) -> GetDepositDateRangeUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetDepositDateRangeUseCase {
        // Each invocation constructs a new instance.
        return GetDepositDateRangeUseCase()
    }
}
