package com.landeto.poskit.device.usecase

import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.utils.DeviceConnectionCoroutineWrapper
import com.landeto.poskit.device.utils.DeviceConnectionResult
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Use case for disconnecting a device interface from the connected device.
 * @property deviceInterface the device interface used to communicate with the SDK.
 * @return a [DeviceConnectionResult] in which consumer can capture the result of the operation.
 */
class DisconnectDeviceUseCase(
    private val deviceInterface: DeviceInterface
) {

    /**
     * Invokes the disconnection of the device interface from the connected device.
     */
    suspend operator fun invoke(device: PosDevice?): DeviceConnectionResult =
        suspendCancellableCoroutine { continuation ->

            val listener = DeviceConnectionCoroutineWrapper(continuation)

            // The call stays suspended until the interface reports back through the listener.
            // Cancelling the caller ends the wait here and sends no further request to the
            // interface.
            deviceInterface.disconnect(device, listener)
        }
}
