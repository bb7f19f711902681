/*
 * Suspends until the device reports its next connection event and returns that event as a result.
 * A listener on the device interface resumes the continuation with Connected carrying the device,
 * with Disconnected, or with Error carrying the error. Only the first event to arrive decides the
 * result, and any later callback only logs.
 */
package com.landeto.poskit.device.usecase

import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.device.utils.DeviceConnectionResult
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.util.NonCompliantLogMessage
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class WaitingForConnectionChangedUseCase(
    private val deviceInterface: DeviceInterface,
    private val logger: Logger
) {
    suspend operator fun invoke(): DeviceConnectionResult =
        suspendCancellableCoroutine { continuation ->
            deviceInterface.registerDeviceConnectionListener(
                object : DeviceConnectionListener {
                    override fun onConnected(device: PosDevice) {
                        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "onConnected() called with: device = $device"))
                        // A continuation can be resumed only once, so this check lets later
                        // callbacks, or callbacks that arrive after the caller was cancelled, pass
                        // without resuming it again.
                        if (continuation.isActive) {
                            continuation.resume(DeviceConnectionResult.Connected(device))
                        }
                    }

                    override fun onDisconnected() {
                        // The disconnect is logged at error level, yet it is returned as a plain
                        // Disconnected value and is not thrown.
                        logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "WaitingForConnectionChangedUseCase: onDisconnected() called"))
                        if (continuation.isActive) {
                            continuation.resume(DeviceConnectionResult.Disconnected)
                        }
                    }

                    override fun onError(error: PoskitError) {
                        // Errors come back as a value and are not thrown, so callers must match on
                        // the Error case.
                        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onError() called with: error = $error"))
                        if (continuation.isActive) {
                            continuation.resume(DeviceConnectionResult.Error(error))
                        }
                    }
                }
            )
        }
}
