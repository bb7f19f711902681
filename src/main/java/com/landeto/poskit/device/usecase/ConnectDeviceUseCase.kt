package com.landeto.poskit.device.usecase

import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.utils.DeviceConnectionCoroutineWrapper
import com.landeto.poskit.device.utils.DeviceConnectionResult
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Use case for connection of a particular device.
 * @property deviceInterface the device interface used to communicate with the SDK.
 * @return a [DeviceConnectionResult] in which consumer can capture the result of the operation.
 */
class ConnectDeviceUseCase(
    private val deviceInterface: DeviceInterface
) {

    /**
     * Invokes the connection of a particular device.
     *
     * If the coroutine calling in this method is cancelled, we call the deviceInterface to disconnect.
     */
    suspend operator fun invoke(device: PosDevice): DeviceConnectionResult =
        suspendCancellableCoroutine { continuation ->

            val listenerWrapper = DeviceConnectionCoroutineWrapper(continuation)

            // The wrapper is the listener that resumes this suspended call with the connection
            // outcome reported by the interface.
            deviceInterface.connect(device, listenerWrapper)

            // Registered after connect starts. Cancelling the caller then asks the interface to
            // disconnect the same device through the same listener.
            continuation.invokeOnCancellation {
                deviceInterface.disconnect(device, listenerWrapper)
            }
        }
}
