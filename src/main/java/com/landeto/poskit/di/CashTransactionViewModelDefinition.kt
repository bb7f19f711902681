/*
 * Creates a CashTransactionViewModel from three dependencies taken out of the Koin scope passed to
 * invoke.
 */
package com.landeto.poskit.di

import com.landeto.poskit.payment.presentation.cash.CashTransactionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CashTransactionViewModelDefinition :
    Function2<Scope, ParametersHolder, CashTransactionViewModel> {
    /**
     * The result type is inferred as the concrete view model, and the ParametersHolder goes
     * unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CashTransactionViewModel(
        application = scope.get(),
        analyticService = scope.get(),
        commonAmountInputManager = scope.get(),
    )
}
