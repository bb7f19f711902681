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
import com.landeto.poskit.device.bbpos.model.BBDeviceInfo
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.device.listeners.OTAStatusListener
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.util.extensions.toast

internal class BBDeviceInterfaceImpl(
        private val context: Context,
        private val bbsdkManager: BBSDKManager,
        private val logger: Logger
) : DeviceInterface {

    /**
     * Attempts to connect to the last known device and reports the outcome to [listener].
     * The temporary device listener unregisters itself after the first connect, disconnect or error.
     */
    override fun connectLastKnownDevice(listener: DeviceConnectionListener) {
        val bbDeviceListener = object : BBDeviceListener {

            override fun onBTConnected(bluetoothDevice: BluetoothDevice?) {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTConnected"))
                if (bluetoothDevice != null) {
                    // Device info is read when the connection is reported, so it reflects the
                    // manager's state at that moment.
                    listener.onConnected(BTPosDeviceImpl(bluetoothDevice, bbsdkManager.deviceInfo))
                } else {
                    listener.onError(PoskitError(PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR, "Null device", null))
                }
                // Unregistering after reporting means each connect attempt notifies the listener
                // once; later Bluetooth events go only to other registered listeners.
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onBTDisconnected() {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTDisconnected"))
                listener.onDisconnected()
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onError(error: BBDeviceController.Error?, message: String?) {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Device connect last known: onError $error $message"))
                // Both values may be null and then print as "null", e.g. "null (null)".
                listener.onError(PoskitError(PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR, "$message ($error)", null))
                bbsdkManager.unRegisterBBListener(this)
            }
        }

        // Register before starting the connect so a callback fired early by the connect attempt
        // still reaches this listener.
        bbsdkManager.registerBBListener(bBDeviceListener =  bbDeviceListener)
        bbsdkManager.connectLastKnowDevice()
    }

    /**
     * Updates the firmware on the connected device if there is one connected
     *
     * @param statusListener [OTAStatusListener] that listens for OTA status updates that should be
     * presented to the user
     * @return [Cancellable] that can be used to stop the firmware update.
     */
    override fun updateFirmwareBuild(statusListener: OTAStatusListener): Cancellable {
        val otaManager = BBOTAManager.getInstance(context, logger)

        // Without a connected Bluetooth device no update starts and the status listener receives
        // no callback; the user sees only the toast.
        if (bbsdkManager.bbDeviceController.connectedBTDevice != null) {
            otaManager.updateFirmwareBuild(bbsdkManager.bbDeviceController, statusListener)
        } else {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "No Device connected"))
            context.toast("No device connected")
        }

        // A cancellable is returned even when no device was connected; cancelling only unregisters
        // the OTA manager's device listener.
        return runOnCancel {
            otaManager.unRegisterDeviceListener()
        }
    }

    override fun getDeviceInfo(): BBDeviceInfo {
        return bbsdkManager.deviceInfo
    }
}
