package com.landeto.poskit.device.usecase

import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.listeners.DeviceUpdateListener
import com.landeto.poskit.device.utils.DeviceUpdateResult
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.util.NonCompliantLogMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Use case for handling the fetching of information for a given device.
 * @property deviceInterface the device interface used to communicate with the SDK.
 * @property logger the logger used in the scope of this use case.
 * @return a [DeviceUpdateResult] in which consumer can capture the result of the operation.
 */
class FetchDeviceInfoUseCase(
    private val deviceInterface: DeviceInterface,
    private val logger: Logger
) {

    /**
     * Invokes the fetching of device information from the SDK.
     *
     * If the calling coroutine is cancelled, the pending fetch is cancelled as well.
     */
    suspend operator fun invoke(): DeviceUpdateResult = suspendCancellableCoroutine { continuation ->

        val cancellable = deviceInterface.fetchDeviceInfo(object : DeviceUpdateListener {
            override fun onDeviceInfoUpdated(posDevice: PosDevice) {
                logger.log(
                    NonCompliantLogMessage(LogLevel.DEBUG, "onDeviceInfoUpdated() called with: posDevice = $posDevice")
                )

                // A continuation may be resumed only once. This check drops results that arrive
                // after cancellation or after another callback already resumed it.
                if (continuation.isActive) {
                    continuation.resume(DeviceUpdateResult.Success(posDevice))
                }
            }

            override fun onError(error: PoskitError) {
                logger.log(
                    NonCompliantLogMessage(LogLevel.ERROR, "FetchDeviceInfoUseCase: onError() called with: error = $error")
                )

                // Same guard as for success: an error arriving late or after a result is still
                // logged but never delivered.
                if (continuation.isActive) {
                    continuation.resume(DeviceUpdateResult.Error(error))
                }
            }
        })

        // The handle returned by fetchDeviceInfo lets cancelling the caller stop the pending
        // fetch. It is registered after the fetch starts, so a handle always exists here.
        continuation.invokeOnCancellation {
            cancellable.cancel()
        }
    }
}
