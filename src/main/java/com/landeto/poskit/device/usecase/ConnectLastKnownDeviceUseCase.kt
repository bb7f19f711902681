package com.landeto.poskit.device.usecase

import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.utils.DeviceConnectionCoroutineWrapper
import com.landeto.poskit.device.utils.DeviceConnectionResult
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Use case for connecting to the last known device which was last connected to the application.
 * @property deviceInterface the device interface used to communicate with the SDK.
 * @return a [DeviceConnectionResult] in which consumer can capture the result of the operation.
 */
class ConnectLastKnownDeviceUseCase(
    private val deviceInterface: DeviceInterface
) {

    /**
     * Invokes the connection of the last known device.
     *
     * If the coroutine calling in this method is cancelled, we call the deviceInterface to disconnect.
     */
    suspend operator fun invoke(): DeviceConnectionResult =
        suspendCancellableCoroutine { continuation ->

            val device = DeviceConnectionCoroutineWrapper(continuation)

            // No device is passed; the interface selects the last known one. The wrapper, named
            // device here, is the listener that resumes this call.
            deviceInterface.connectLastKnownDevice(device)

            continuation.invokeOnCancellation {
                // No device is known at this point, so null is passed. Cancelling the caller
                // requests a disconnect through the same listener.
                deviceInterface.disconnect(null, device)
            }
        }
}
