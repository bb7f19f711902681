/*
 * Models the three outcomes of a connection attempt: a connected PosDevice, a disconnect, or an
 * error with its PoskitError.
 */
package com.landeto.poskit.device.utils

import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.models.PoskitError

sealed class DeviceConnectionResult {
    data class Connected(val device: PosDevice) : DeviceConnectionResult()

    object Disconnected : DeviceConnectionResult()

    data class Error(val poskitError: PoskitError) : DeviceConnectionResult()
}
