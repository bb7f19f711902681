/*
 * Adapts a Bluetooth device and its optional reported device info to the BTPosDevice contract. The
 * name comes from the Bluetooth device and every other value from the info object.
 */
package com.landeto.poskit.device.bbpos.bluetooth

import android.bluetooth.BluetoothDevice
import com.landeto.poskit.device.bbpos.model.BBDeviceInfo

class BTPosDeviceImpl(
    private val device: BluetoothDevice,
    private val bbDeviceInfo: BBDeviceInfo?
) : BTPosDevice {

    /**
     * Bluetooth names can be null, so an empty string is returned instead.
     */
    override fun name(): String = device.name ?: ""

    override fun serialNumber(): String = bbDeviceInfo?.serialNumber ?: ""

    override fun batteryPercentage(): Double = bbDeviceInfo?.batteryPercentage?.toDouble() ?: 0.0

    override fun isCharging(): Boolean = bbDeviceInfo?.isCharging?.toBoolean() ?: false

    override val bTDevice: BluetoothDevice get() = device

    /**
     * An empty version makes isFirmwareUpdateRequired return true for any non-empty target, since
     * "" never equals it.
     */
    override val firmwareVersion: String get() = bbDeviceInfo?.firmwareVersion ?: ""

    override val terminalSettingVersion: String get() = bbDeviceInfo?.terminalSettingVersion ?: ""

    override val emvKeyProfileID: String get() = bbDeviceInfo?.emvKeyProfileID ?: ""

    override fun enableLogs(logLevel: Int): Boolean = true

    override fun disableLogs(): Boolean = true

}
