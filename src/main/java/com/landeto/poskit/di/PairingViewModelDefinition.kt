/*
 * Builds PairingViewModel from the scope. It combines the application, Bluetooth adapter, device
 * interface, support, settings, analytics and logging with three pairing delegates (list,
 * connection and info), each fetched through its own binding.
 */
package com.landeto.poskit.di

import com.landeto.poskit.device.presentation.pairing.PairingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PairingViewModelDefinition : Function2<Scope, ParametersHolder, PairingViewModel> {
    /**
     * Each delegate is resolved by the parameter's declared type, so that type must match how the
     * delegate was registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PairingViewModel(
        application = scope.get(),
        bluetoothAdapter = scope.get(),
        errorMessageProvider = scope.get(),
        deviceInterface = scope.get(),
        cardReaderListDelegate = scope.get(),
        cardReaderConnectionDelegate = scope.get(),
        analyticService = scope.get(),
        supportService = scope.get(),
        cardReaderInfoViewModelDelegate = scope.get(),
        logger = scope.get(),
        settingStore = scope.get()
    )
}
