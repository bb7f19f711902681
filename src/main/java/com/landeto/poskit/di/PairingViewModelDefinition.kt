package com.landeto.poskit.di

import com.landeto.poskit.device.presentation.pairing.PairingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PairingViewModelDefinition : Function2<Scope, ParametersHolder, PairingViewModel> {
    /**
     * Both delegates are fetched from this same scope, so their own definitions must be registered
     * there too. Injection parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PairingViewModel(
        app = scope.get(),
        bluetoothAdapter = scope.get(),
        errorMessageProvider = scope.get(),
        deviceInterface = scope.get(),
        cardReaderListViewModelDelegate = scope.get(),
        connectionViewModelDelegate = scope.get(),
        analyticsService = scope.get(),
        supportService = scope.get(),
        cardReaderInfoViewModelDelegate = scope.get(),
        logger = scope.get(),
        settingsStore = scope.get()
    )
}
