/*
 * Bridges the callback-based DeviceConnectionListener to a suspended coroutine, where each
 * callback resumes the given continuation with the matching DeviceConnectionResult. Only the first
 * callback that arrives while the continuation is active takes effect, and later callbacks are
 * dropped.
 */
package com.landeto.poskit.device.utils

import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.models.PoskitError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DeviceConnectionCoroutineWrapper(
    private val continuation: CancellableContinuation<DeviceConnectionResult>
) : DeviceConnectionListener {
    override fun onConnected(device: PosDevice) {
        // The isActive check avoids resuming twice, which would throw IllegalStateException, and
        // it skips a continuation that has already been cancelled.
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
            continuation.resume(DeviceConnectionResult.Error(error))
        }
    }
}
