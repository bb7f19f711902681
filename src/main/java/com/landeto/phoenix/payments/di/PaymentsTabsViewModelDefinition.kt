/*
 * Builds a PaymentsTabsViewModel for Koin with its event reporter resolved from the scope by type;
 * the parameters passed with the request are not read.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.payments.PaymentsTabsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentsTabsViewModelDefinition : Function2<Scope, ParametersHolder, PaymentsTabsViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): PaymentsTabsViewModel {
        return PaymentsTabsViewModel(
            eventReporter = scope.get(),
        )
    }
}
