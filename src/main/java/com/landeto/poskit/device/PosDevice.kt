/*
 * Describes one card reader: battery, charging state, name, serial number and log switching.
 */
package com.landeto.poskit.device

interface PosDevice {

    fun isCharging(): Boolean

    fun batteryPercentage(): Double

    fun name(): String

    fun serialNumber(): String

    fun enableLogs(logLevel: Int): Boolean

    fun disableLogs(): Boolean
}
