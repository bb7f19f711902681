/*
 * Formats a battery level as display text, for example 85 becomes "85 %".
 */
package com.landeto.poskit.device.presentation.pairing.connection

import androidx.arch.core.util.Function

class BatteryPercentFunction : Function<Int, String> {
    override fun apply(value: Int): String {
        return "$value %"
    }
}
