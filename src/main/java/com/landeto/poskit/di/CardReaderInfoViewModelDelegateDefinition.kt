/*
 * Builds the card reader info delegate for Koin. The object has the shape of a definition lambda,
 * so it can be registered directly, and each invoke resolves six collaborators from the scope it
 * is given.
 */
package com.landeto.poskit.di

import com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegate
import com.landeto.poskit.device.presentation.pairing.info.CardReaderInfoViewModelDelegateImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CardReaderInfoViewModelDelegateDefinition :
    Function2<Scope, ParametersHolder, CardReaderInfoViewModelDelegate> {
    /**
     * Each scope.get() takes its type from the constructor parameter, so every dependency needs
     * its own binding. The parameters are never read, and callers see only the delegate interface.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardReaderInfoViewModelDelegate =
        CardReaderInfoViewModelDelegateImpl(
            deviceInterface = scope.get(),
            fetchOTAVersionsUseCase = scope.get(),
            updateConfigurationsUseCase = scope.get(),
            updateFirmwareUseCase = scope.get(),
            updateKeysUseCase = scope.get(),
            analyticService = scope.get()
        )
}
