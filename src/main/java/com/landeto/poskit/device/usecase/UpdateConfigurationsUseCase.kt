/*
 * Loads the device's remote configuration for a target version and suspends until the listener
 * wrapper, the only holder of the continuation, resumes it with the configuration update result.
 * Progress reaches the caller as a whole percentage.
 */
package com.landeto.poskit.device.usecase

import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.listeners.OTAStatusListener
import com.landeto.poskit.device.utils.OtaStatusListenerWrapper
import com.landeto.poskit.device.utils.OtaStatusResult
import kotlinx.coroutines.suspendCancellableCoroutine

class UpdateConfigurationsUseCase(
    private val deviceInterface: DeviceInterface,
    private val logger: Logger
) {
    suspend operator fun invoke(
        targetConfigVersion: Int,
        progressUpdate: (Int) -> Unit
    ): OtaStatusResult {
        return suspendCancellableCoroutine { continuation ->
            val listener =
                OtaStatusListenerWrapper(
                    continuation,
                    OTAStatusListener.Result.REMOTE_CONFIG_UPDATE_RESULT,
                ) { progress: Double ->
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "updateConfigs - progress: $progress"))
                    // toInt drops the fraction before the value is clamped, so 42.9 gives 42,
                    // 130.0 gives 100 and -2.5 gives 0.
                    progressUpdate(progress.toInt().coerceIn(0, 100))
                }

            val cancellable = deviceInterface.loadFirmwareConfigs(targetConfigVersion, listener)
            // Cancelling the waiting coroutine also cancels the load on the device, through the
            // handle that the load returned.
            continuation.invokeOnCancellation { cancellable.cancel() }
        }
    }
}
