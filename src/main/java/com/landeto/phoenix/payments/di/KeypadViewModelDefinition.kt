/*
 * Builds a KeypadViewModel for Koin, resolving the order item use case, dispatcher provider,
 * amount input manager and reporter from the scope by type, and ignores the passed parameters.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.order.keypad.KeypadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KeypadViewModelDefinition : Function2<Scope, ParametersHolder, KeypadViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): KeypadViewModel {
        return KeypadViewModel(
            createCustomOrderItemUseCase = scope.get(),
            dispatcherProvider = scope.get(),
            commonAmountInputManager = scope.get(),
            reporter = scope.get()
        )
    }
}
