/*
 * Creates a FilterTransactionsUseCase, which takes no constructor arguments and so resolves
 * nothing from the scope.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.domain.transaction.usecase.FilterTransactionsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FilterTransactionsUseCaseFactory : (Scope, ParametersHolder) -> FilterTransactionsUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FilterTransactionsUseCase {
        // Each invocation constructs a new instance.
        return FilterTransactionsUseCase()
    }
}
