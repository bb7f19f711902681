/*
 * Builds a PaymentsViewViewModel for Koin, resolving the payments repository and business store
 * from the scope by their types and ignoring any passed parameters.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.payments.PaymentsViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentsViewViewModelDefinition : Function2<Scope, ParametersHolder, PaymentsViewViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): PaymentsViewViewModel {
        return PaymentsViewViewModel(
            paymentsRepository = scope.get(),
            businessStore = scope.get(),
        )
    }
}
