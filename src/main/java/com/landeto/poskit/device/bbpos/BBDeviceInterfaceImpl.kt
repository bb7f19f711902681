package com.landeto.poskit.device.bbpos

import android.content.Context
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.business.BusinessProcessor
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.bbpos.bluetooth.BTPosDeviceImpl

class BBDeviceInterfaceImpl(
    private val context: Context,
    private val bbsdkManager: BBSDKManager,
    private val businessProcessor: BusinessProcessor,
    private val settingStore: SettingStore,
    private val logger: Logger
) : DeviceInterface {

    /**
     * Always empty, so callers get no supported-device list from here.
     */
    override fun supportedDevices(): List<PosDevice> {
        return emptyList()
    }

    override fun connectedDevices(): List<PosDevice> {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "connectedDevices"))
        // At most one device is ever reported: the Bluetooth device the controller currently
        // holds, wrapped with the SDK manager's device info. With no connection, an empty list is
        // returned.
        val bluetoothDevice = bbsdkManager.bbDeviceController.connectedBTDevice
        if (null != bluetoothDevice) {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Found connected devices"))
            return listOf(BTPosDeviceImpl(bluetoothDevice, bbsdkManager.deviceInfo))
        }
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "No connected devices found"))
        return emptyList()
    }

}
