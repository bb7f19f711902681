/*
 * Extends the POS device contract with version fields and the underlying Bluetooth device.
 */
package com.landeto.poskit.device.bbpos.bluetooth

import android.bluetooth.BluetoothDevice
import com.landeto.poskit.device.PosDevice

interface BTPosDevice : PosDevice {

    val firmwareVersion: String

    val terminalSettingVersion: String

    val emvKeyProfileID: String

    val bTDevice: BluetoothDevice

}
