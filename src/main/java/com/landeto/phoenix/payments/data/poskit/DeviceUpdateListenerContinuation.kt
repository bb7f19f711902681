/*
 * Turns the callbacks of DeviceUpdateListener into a coroutine result. The waiting
 * CancellableContinuation is resumed once, with Updated carrying the refreshed PosDevice or with
 * Failure built from the PoskitError.
 */
package com.landeto.phoenix.payments.data.poskit

import com.landeto.phoenix.payments.domain.exception.toException
import com.landeto.phoenix.payments.domain.model.poskit.DeviceUpdateResult
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.listeners.DeviceUpdateListener
import com.landeto.poskit.models.PoskitError
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class DeviceUpdateListenerContinuation(
    continuation: CancellableContinuation<DeviceUpdateResult>,
) : DeviceUpdateListener {

    private val continuation = continuation

    override fun onDeviceInfoUpdated(posDevice: PosDevice) {
        if (continuation.isActive) {
            continuation.resume(DeviceUpdateResult.Updated(posDevice))
        }
    }

    override fun onError(error: PoskitError) {
        // As in onDeviceInfoUpdated, only the first callback while the continuation is active
        // resumes it, so an error that arrives after an update is dropped.
        if (continuation.isActive) {
            continuation.resume(DeviceUpdateResult.Failure(error.toException()))
        }
    }
}
