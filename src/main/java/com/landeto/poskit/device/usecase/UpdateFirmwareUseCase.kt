/*
 * Starts a firmware build update on the device and suspends until the listener wrapper, the only
 * holder of the continuation, resumes it with the firmware update result. Each progress step is
 * logged and passed on as a clamped whole percentage.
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

class UpdateFirmwareUseCase(
    private val deviceInterface: DeviceInterface,
    private val logger: Logger
) {
    suspend operator fun invoke(progressUpdate: (Int) -> Unit): OtaStatusResult {
        return suspendCancellableCoroutine { continuation ->
            val listener =
                OtaStatusListenerWrapper(
                    continuation,
                    OTAStatusListener.Result.REMOTE_FIRMWARE_UPDATE_RESULT,
                ) { progress: Double ->
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "updateFirmware - progress: $progress"))
                    // The fraction is dropped before clamping, so 99.9 reports 99, and the
                    // reported value never goes above 100 or below 0.
                    progressUpdate(progress.toInt().coerceIn(0, 100))
                }

            val cancellable = deviceInterface.updateFirmwareBuild(listener)
            // This ties the update running on the device to the lifetime of the caller's
            // coroutine.
            continuation.invokeOnCancellation { cancellable.cancel() }
        }
    }
}
