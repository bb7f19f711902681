/*
 * Injects encryption keys into the device as a suspending call, which ends when the listener
 * wrapper resumes it with the key injection result. Each progress callback is logged and reported
 * as an integer from 0 to 100.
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

class UpdateKeysUseCase(
    private val deviceInterface: DeviceInterface,
    private val logger: Logger
) {
    suspend operator fun invoke(progressUpdate: (Int) -> Unit): OtaStatusResult {
        return suspendCancellableCoroutine { continuation ->
            val listener =
                OtaStatusListenerWrapper(
                    continuation,
                    OTAStatusListener.Result.REMOTE_KEY_INJECTION_RESULT,
                ) { progress: Double ->
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "updateKeys - progress: $progress"))
                    // toInt drops the fraction before clamping, so a progress of 0.8 reports 0.
                    progressUpdate(progress.toInt().coerceIn(0, 100))
                }

            val cancellable = deviceInterface.loadEncryptionKeys(listener)
            // This is registered after the load has started, so cancelling the caller cancels the
            // key load through the handle the load returned.
            continuation.invokeOnCancellation { cancellable.cancel() }
        }
    }
}
