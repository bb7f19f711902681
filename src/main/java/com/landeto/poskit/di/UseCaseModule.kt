/*
 * Registers the device and payment use cases with Koin so that callers can obtain them by
 * injection rather than constructing them. Each entry is a factory, so every request builds a
 * fresh use case and no instance is shared between callers. Each get() call asks Koin for one
 * constructor argument, matched by the parameter's type.
 */
package com.landeto.poskit.di

import com.landeto.poskit.device.usecase.ConnectDeviceUseCase
import com.landeto.poskit.device.usecase.ConnectLastKnownDeviceUseCase
import com.landeto.poskit.device.usecase.DeviceActivationUseCase
import com.landeto.poskit.device.usecase.DisconnectDeviceUseCase
import com.landeto.poskit.device.usecase.FetchDeviceInfoUseCase
import com.landeto.poskit.device.usecase.FetchOTAVersionsUseCase
import com.landeto.poskit.device.usecase.UpdateConfigurationsUseCase
import com.landeto.poskit.device.usecase.UpdateFirmwareUseCase
import com.landeto.poskit.device.usecase.UpdateKeysUseCase
import com.landeto.poskit.device.usecase.WaitingForConnectionChangedUseCase
import com.landeto.poskit.device.usecase.WaitingForDeviceIdleUseCase
import com.landeto.poskit.payment.presentation.qrcodegenerator.usecase.CancelPayLinkUseCase
import com.landeto.poskit.payment.presentation.qrcodegenerator.usecase.GeneratePayLinkUseCase
import com.landeto.poskit.payment.presentation.qrcodegenerator.usecase.PollTransactionUseCase
import com.landeto.poskit.payment.presentation.qrcodegenerator.usecase.SendEmailReceiptUseCase
import com.landeto.poskit.payment.usecase.GetTransactionAmountUseCase
import com.landeto.poskit.payment.usecase.ValidateEmailUseCase
import com.landeto.poskit.payment.usecase.ValidatePhoneUseCase
import org.koin.dsl.module

/**
 * Being internal, this module is visible only inside its own compilation module. It must be loaded
 * together with modules that define every type these get() calls ask for; otherwise Koin fails
 * when a use case is first requested, not at startup.
 */
internal val useCaseModule = module {
    // A factory is re-run on each injection, so any state a use case keeps lasts only for that one
    // instance.
    factory { FetchOTAVersionsUseCase(get(), get()) }

    // Device
    factory { DeviceActivationUseCase(get(), get(), get()) }
    factory { UpdateConfigurationsUseCase(get(), get()) }
    factory { UpdateFirmwareUseCase(get(), get()) }
    factory { UpdateKeysUseCase(get(), get()) }

    // Device - connection and disconnection
    factory { WaitingForConnectionChangedUseCase(get(), get()) }
    factory { WaitingForDeviceIdleUseCase(get(), get()) }
    // These three use cases need only one injected dependency each.
    factory { ConnectDeviceUseCase(get()) }
    factory { ConnectLastKnownDeviceUseCase(get()) }
    factory { DisconnectDeviceUseCase(get()) }
    factory { FetchDeviceInfoUseCase(get(), get()) }

    // Payment
    factory { GeneratePayLinkUseCase(get(), get(),  get()) }
    factory { PollTransactionUseCase(get(), get(),  get()) }
    factory { SendEmailReceiptUseCase(get(), get(), get()) }
    factory { CancelPayLinkUseCase(get(), get(), get()) }

    // Payment - Transaction validation and pre-checks
    factory { ValidateEmailUseCase() }
    factory { ValidatePhoneUseCase() }
    factory { GetTransactionAmountUseCase() }
}
