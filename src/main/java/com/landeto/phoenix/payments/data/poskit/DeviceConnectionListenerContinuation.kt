/*
 * Turns the callbacks of DeviceConnectionListener into a single coroutine result. Whichever
 * callback fires first resumes the waiting CancellableContinuation: a connect gives Connected with
 * the device, a disconnect gives Disconnected, and an error gives Failure built from the
 * PoskitError by toException.
 */
package com.landeto.phoenix.payments.data.poskit

import com.landeto.phoenix.payments.domain.exception.toException
import com.landeto.phoenix.payments.domain.model.poskit.DeviceConnectionResult
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.models.PoskitError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class DeviceConnectionListenerContinuation(
    continuation: CancellableContinuation<DeviceConnectionResult>,
) : DeviceConnectionListener {

    private val continuation = continuation

    override fun onConnected(device: PosDevice) {
        // The isActive guard turns later callbacks, or callbacks after cancellation, into no-ops;
        // resuming an already resumed continuation would throw IllegalStateException.
        if (continuation.isActive) {
            continuation.resume(DeviceConnectionResult.Connected(device))
        }
    }

    override fun onDisconnected() {
        if (continuation.isActive) {
            continuation.resume(DeviceConnectionResult.Disconnected)
        }
    }

    override fun onError(error: PoskitError) {
        if (continuation.isActive) {
            continuation.resume(DeviceConnectionResult.Failure(error.toException()))
        }
    }
}
