/*
 * Builds a BlockScreenViewModel for Koin, resolving the reporter and feature flags from the scope
 * by their parameter types and ignoring the passed parameters.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.blockscreen.BlockScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BlockScreenViewModelDefinition : Function2<Scope, ParametersHolder, BlockScreenViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): BlockScreenViewModel {
        return BlockScreenViewModel(
            reporter = scope.get(),
            featureFlags = scope.get(),
        )
    }
}
