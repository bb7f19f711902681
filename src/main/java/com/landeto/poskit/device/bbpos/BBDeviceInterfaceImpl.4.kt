package com.landeto.poskit.device.bbpos

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.bbpos.bbdevice.BBDeviceController
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.bbpos.bluetooth.BTPosDevice
import com.landeto.poskit.device.bbpos.listeners.BBDeviceListener
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.models.PoskitError

internal class BBDeviceInterfaceImpl(
    private val context: Context,
    private val logger: Logger
) : DeviceInterface {
    private val bbsdkManager: BBSDKManager = BBSDKManager(context)

    override fun connect(device: PosDevice, listener: DeviceConnectionListener) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "connect"))
        if (device is BTPosDevice) {
            // One-shot listener: reports the connection result, then unregisters itself
            bbsdkManager.registerBBListener(object : BBDeviceListener {
                override fun onBTConnected(bluetoothDevice: BluetoothDevice?) {
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTConnected"))
                    // These requests are only issued here, and onConnected fires without waiting
                    // for their results.
                    bbsdkManager.bbDeviceController.getDeviceInfo()
                    bbsdkManager.bbDeviceController.getCAPKList()
                    listener.onConnected(device)
                    bbsdkManager.unRegisterBBListener(this)
                }

                // Either callback ends the attempt, so whichever fires first reports and
                // unregisters.
                override fun onError(error: BBDeviceController.Error?, message: String?) {
                    logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Device connect: onError $error $message"))
                    listener.onError(PoskitError(PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR, "$message ($error)", null))
                    bbsdkManager.unRegisterBBListener(this)
                }
            })
            // The listener is registered before connectBT starts so that a connect result reported
            // right away still reaches it.
            bbsdkManager.bbDeviceController.connectBT(device.btDevice)
        } else {
            // Non-Bluetooth devices fail at once, without registering a listener or trying to
            // connect.
            listener.onError(
                PoskitError(
                    PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR,
                    "PosDevice not found",
                    null
                )
            )
        }
    }

}
