/*
 * An update either yields the updated PosDevice or a Failure wrapping the Throwable.
 */
package com.landeto.phoenix.payments.domain.model.poskit

import com.landeto.poskit.device.PosDevice

sealed class DeviceUpdateResult {

    data class Updated(val posDevice: PosDevice) : DeviceUpdateResult()
    data class Failure(val throwable: Throwable) : DeviceUpdateResult()
}
