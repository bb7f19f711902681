package com.landeto.poskit.device.usecase

import com.landeto.gdkitx.GDResult
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.utils.DeviceActivationResult
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor

/**
 * Use case which handles the activation of a device. We get the device serial number for the active device and pass it
 * to the activation call.
 * @property deviceInterface SDK interface for access to information about the device.
 * @property tokenProcessor provides the token used in conjunction with the activation call.
 * @property activeBusinessProvider used to make the activation call.
 * @return a [DeviceActivationResult] in which consumer can capture the result of the operation.
 */
class DeviceActivationUseCase(
    private val deviceInterface: DeviceInterface,
    private val tokenProcessor: TokenProcessor,
    private val activeBusinessProvider: ActiveBusinessProvider
) {

    /**
     * Invokes the device activation call.
     */
    suspend operator fun invoke(): DeviceActivationResult {
        // A missing device info or serial number fails with ACTIVATION_ERROR before any token is
        // requested.
        val serialNumber = deviceInterface.getDeviceInfo()?.serialNumber
                ?: return DeviceActivationResult.Error(
                    PoskitError(PoskitError.ErrorCode.ACTIVATION_ERROR)
                )

        // A token failure returns early, so activation is only attempted with a token in hand. The
        // failure's error is handed on as a PoskitError.
        val token = when (val tokenResult = tokenProcessor.getToken()) {
            is GDResult.Failure -> return DeviceActivationResult.Error(tokenResult.error as PoskitError)
            is GDResult.Success -> tokenResult.value
        }

        // Activation needs both the token and the serial number. Success carries no data, so only
        // failures return details.
        return when (val result = activeBusinessProvider.activateDevice(token, serialNumber)) {
            is GDResult.Failure -> DeviceActivationResult.Error(result.error as PoskitError)
            is GDResult.Success -> DeviceActivationResult.Success
        }
    }
}
