/*
 * Builds a PayoutDetailsViewModel for Koin, handing it the resources object resolved from the
 * scope by type; the passed parameters are ignored.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.payout.PayoutDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayoutDetailsViewModelDefinition : Function2<Scope, ParametersHolder, PayoutDetailsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PayoutDetailsViewModel {
        return PayoutDetailsViewModel(
            resources = scope.get(),
        )
    }
}
