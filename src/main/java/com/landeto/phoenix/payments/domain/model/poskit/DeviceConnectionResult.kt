/*
 * Three outcomes of a device connection: Connected holds the PosDevice, Disconnected carries
 * nothing, and Failure wraps the Throwable.
 */
package com.landeto.phoenix.payments.domain.model.poskit

import com.landeto.poskit.device.PosDevice

sealed class DeviceConnectionResult {

    data class Connected(val posDevice: PosDevice) : DeviceConnectionResult()
    object Disconnected : DeviceConnectionResult()
    data class Failure(val throwable: Throwable) : DeviceConnectionResult()
}
