/*
 * Picks the drawable for a device from its name: a WisePad name gives the wisepad image, and any
 * other name gives the chipper image.
 */
package com.landeto.poskit.device.presentation.pairing.connection

import androidx.arch.core.util.Function

import com.landeto.poskit.R
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.bbpos.bluetooth.isChipper
import com.landeto.poskit.device.bbpos.bluetooth.isWisePad

class DeviceImageResFunction : Function<PosDevice, Int> {
    override fun apply(value: PosDevice): Int {
        return when {
            value.name().isWisePad() -> R.drawable.wisepad
            value.name().isChipper() -> R.drawable.chipper
            else -> R.drawable.chipper
        }
    }
}
