package com.landeto.poskit.device.bbpos

import android.bluetooth.BluetoothDevice
import android.content.Context

import com.bbpos.bbdevice.BBDeviceController
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.common.cancellable.Cancellable
import com.landeto.poskit.common.cancellable.runOnCancel
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.bbpos.bluetooth.BTPosDeviceImpl
import com.landeto.poskit.device.bbpos.listeners.BBDeviceListener
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.device.listeners.OTAVersionsListener
import com.landeto.poskit.models.PoskitError

/**
 * Adapts BBSDKManager callbacks to the DeviceInterface listeners.
 */
class BBDeviceInterfaceImpl(
    private val context: Context,
    private val bbsdkManager: BBSDKManager,
    private val logger: Logger
) : DeviceInterface {

    override fun registerDeviceConnectionListener(listener: DeviceConnectionListener): Cancellable {
        val bbDeviceListener = object : BBDeviceListener {
            override fun onBTConnected(bluetoothDevice: BluetoothDevice?) {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTConnected"))
                if (bluetoothDevice != null) {
                    val bbDeviceInfo = bbsdkManager.getDeviceInfo()
                    listener.onConnected(
                        BTPosDeviceImpl(
                            bluetoothDevice,
                            bbDeviceInfo
                        )
                    )
                } else {
                    // A connection reported without a device is passed on as a connection error
                    // rather than as a connected device.
                    listener.onError(
                        PoskitError(
                            PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR,
                            "Null device",
                            null
                        )
                    )
                }
                // This runs for both a real and a null device, so each registration delivers at
                // most one connection event.
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onBTDisconnected() {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTDisconnected"))
                listener.onDisconnected()
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onError(error: BBDeviceController.Error?, s: String?) {
                logger.log(
                    GdprCompliantLogMessage(
                        LogLevel.ERROR,
                        "Register device connection listener: onError $error $s"
                    )
                )
                // Kotlin string templates print a null message or error as "null", so this text
                // can read "null (null)".
                listener.onError(
                    PoskitError(
                        PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR,
                        "$s ($error)",
                        null
                    )
                )
                bbsdkManager.unRegisterBBListener(this)
            }

        }

        // The listener unregisters itself on the first connection event, or when cancelled
        bbsdkManager.registerBBListener(bbDeviceListener)

        // Cancelling removes the same object that was registered, which stops callbacks if no
        // event has arrived yet.
        return runOnCancel {
            bbsdkManager.unRegisterBBListener(bbDeviceListener)
        }
    }

    override fun isDeviceBusy(): Boolean {
        val otaManager = BBOTAManager.getInstance(context, logger)
        return otaManager.isDeviceBusy
    }

    override fun getOTAVersionsOnCloud(listener: OTAVersionsListener) {
        val otaManager = BBOTAManager.getInstance(context, logger)
        // Without a connected Bluetooth device nothing is fetched and the listener gets no
        // callback at all, so callers must not wait on it.
        if (bbsdkManager.bbDeviceController.connectedBTDevice != null) {
            otaManager.fetchTargetVersion(bbsdkManager.bbDeviceController, listener)
        }
    }
}
