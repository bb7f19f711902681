/*
 * Reports a device update as success with the resulting PosDevice, or as failure with a
 * PoskitError.
 */
package com.landeto.poskit.device.utils

import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.models.PoskitError

sealed class DeviceUpdateResult {
    data class Success(val device: PosDevice) : DeviceUpdateResult()

    data class Error(val poskitError: PoskitError) : DeviceUpdateResult()
}
