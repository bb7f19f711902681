/*
 * Creates a GetTransactionAmountUseCase, which takes no constructor arguments and so resolves
 * nothing from the scope.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.domain.transaction.usecase.GetTransactionAmountUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTransactionAmountUseCaseFactory : (Scope, ParametersHolder) -> GetTransactionAmountUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetTransactionAmountUseCase {
        // Each invocation constructs a new instance.
        return GetTransactionAmountUseCase()
    }
}
