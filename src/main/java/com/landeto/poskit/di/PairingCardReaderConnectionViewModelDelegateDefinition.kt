/*
 * Wires the pairing connection delegate from sixteen collaborators in the Koin scope. These are
 * the application, the device interface and error messages, then use cases for connecting,
 * disconnecting, activation, info and OTA fetching, configuration, firmware and key updates, and
 * waiting, plus analytics and logging.
 */
package com.landeto.poskit.di

import com.landeto.poskit.device.presentation.pairing.connection.PairingCardReaderConnectionViewModelDelegateImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PairingCardReaderConnectionViewModelDelegateDefinition :
    Function2<Scope, ParametersHolder, PairingCardReaderConnectionViewModelDelegateImpl> {
    /**
     * The inferred result type is the concrete Impl class rather than an interface. Anything
     * resolving this binding therefore works with that class.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PairingCardReaderConnectionViewModelDelegateImpl(
        app = scope.get(),
        deviceInterface = scope.get(),
        errorMessageProvider = scope.get(),
        connectDeviceUseCase = scope.get(),
        connectLastKnownDeviceUseCase = scope.get(),
        disconnectDeviceUseCase = scope.get(),
        fetchDeviceInfoUseCase = scope.get(),
        fetchOTAVersionsUseCase = scope.get(),
        deviceActivationUseCase = scope.get(),
        updateConfigurationsUseCase = scope.get(),
        updateFirmwareUseCase = scope.get(),
        updateKeysUseCase = scope.get(),
        waitingForConnectionChangedUseCase = scope.get(),
        waitingForDeviceIdleUseCase = scope.get(),
        analyticService = scope.get(),
        logger = scope.get()
    )
}
