/*
 * Builds a SelectBusinessViewModel for Koin with only the payments repository, resolved from the
 * scope by type; the passed parameters are not used.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.business.SelectBusinessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectBusinessViewModelDefinition : Function2<Scope, ParametersHolder, SelectBusinessViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): SelectBusinessViewModel {
        return SelectBusinessViewModel(
            paymentsRepository = scope.get(),
        )
    }
}
