/*
 * Maps a device to its serial number text, as returned by its serialNumber call.
 */
package com.landeto.poskit.device.presentation.pairing.connection

import androidx.arch.core.util.Function

import com.landeto.poskit.device.PosDevice

class SerialNumberFunction : Function<PosDevice, String> {
    override fun apply(value: PosDevice): String {
        return value.serialNumber()
    }
}
