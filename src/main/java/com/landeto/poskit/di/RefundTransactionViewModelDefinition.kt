/*
 * Builds RefundTransactionViewModel from nine dependencies resolved from the scope. They cover
 * amount lookup and input, currency handling, token and transaction processing, the active
 * business, analytics and logging.
 */
package com.landeto.poskit.di

import com.landeto.poskit.payment.presentation.refund.RefundTransactionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefundTransactionViewModelDefinition : Function2<Scope, ParametersHolder, RefundTransactionViewModel> {
    /**
     * Every argument takes its type from its parameter. Adding a constructor parameter here
     * therefore also needs a matching binding in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = RefundTransactionViewModel(
        application = scope.get(),
        getTransactionAmountUseCase = scope.get(),
        commonAmountInputManager = scope.get(),
        universalCurrencyManager = scope.get(),
        analyticService = scope.get(),
        logger = scope.get(),
        tokenProcessor = scope.get(),
        transactionProcessor = scope.get(),
        activeBusinessProvider = scope.get()
    )
}
