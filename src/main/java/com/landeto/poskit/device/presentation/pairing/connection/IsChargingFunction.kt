/*
 * Maps a device to whether it reports charging, using its isCharging result.
 */
package com.landeto.poskit.device.presentation.pairing.connection

import androidx.arch.core.util.Function

import com.landeto.poskit.device.PosDevice

class IsChargingFunction : Function<PosDevice, Boolean> {
    override fun apply(value: PosDevice): Boolean {
        return value.isCharging()
    }
}
