/*
 * Builds a SellViewModel for Koin. The initial state comes from the passed parameters, and the
 * remaining dependencies are resolved from the scope by type.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.order.payments.SellViewModel
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object SellViewModelDefinition : Function2<Scope, ParametersHolder, SellViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): SellViewModel {
        // The caller must pass a SellViewModel.State when requesting the view model, and getOrNull
        // finds it by type. If no State is passed, the definition throws an exception naming the
        // State class instead of building the view model.
        val state = params.getOrNull<SellViewModel.State>()
            ?: throw DefinitionParameterException(
                "No value found for type '${SellViewModel.State::class.getFullName()}'"
            )
        return SellViewModel(
            initialState = state,
            orderRepo = scope.get(),
            createOrderUseCase = scope.get(),
            poskitProvider = scope.get(),
            subscribeCardReaderStateUseCase = scope.get(),
            errorMessageProvider = scope.get(),
            cardReaderStateMapper = scope.get(),
            reporter = scope.get()
        )
    }
}
