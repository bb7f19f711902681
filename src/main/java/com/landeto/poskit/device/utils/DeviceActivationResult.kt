/*
 * Reports a device activation as either plain success or failure carrying a PoskitError.
 */
package com.landeto.poskit.device.utils

import com.landeto.poskit.models.PoskitError

sealed class DeviceActivationResult {
    object Success : DeviceActivationResult()

    data class Error(val poskitError: PoskitError) : DeviceActivationResult()
}
