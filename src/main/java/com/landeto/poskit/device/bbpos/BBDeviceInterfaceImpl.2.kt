package com.landeto.poskit.device.bbpos

import android.bluetooth.BluetoothDevice

import com.bbpos.bbdevice.BBDeviceController
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.common.cancellable.Cancellable
import com.landeto.poskit.common.cancellable.runOnCancel
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.bbpos.bluetooth.BTPosDeviceImpl
import com.landeto.poskit.device.bbpos.listeners.BBDeviceListener
import com.landeto.poskit.device.listeners.ScanResult
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.util.NonCompliantLogMessage

class BBDeviceInterfaceImpl(private val bbsdkManager: BBSDKManager, private val logger: Logger) : DeviceInterface {

    override fun discoverAvailableDevices(listener: ScanResult): Cancellable {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "discoverAvailableDevices"))
        val bbListener = object : BBDeviceListener {
            override fun onBTReturnScanResults(list: MutableList<BluetoothDevice>?) {
                logger.log(
                    NonCompliantLogMessage(
                        LogLevel.DEBUG,
                        "onBTReturnScanResults: $list"
                    )
                )
                // A null device list is reported as an empty list rather than skipped.
                listener.onResult(
                    list?.map {
                        // Every wrapped device gets the deviceInfo the manager holds when the
                        // results arrive.
                        BTPosDeviceImpl(
                            it,
                            bbsdkManager.deviceInfo
                        )
                    }
                        ?: emptyList()
                )
            }

            override fun onBTScanTimeout() {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTScanTimeout"))
                listener.onScanTimeout()
                // Timeout, stop and error each end the scan, so the listener is removed after
                // forwarding any of them.
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onBTScanStopped() {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTScanStopped"))
                listener.onScanStopped()
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onError(error: BBDeviceController.Error?, s: String?) {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "onError $error $s"))
                // Either nullable argument appears as "null" in the message text.
                listener.onError(
                    PoskitError(
                        PoskitError.ErrorCode.BT_SCAN_ERROR,
                        "$s ($error)",
                        null
                    )
                )
                bbsdkManager.unRegisterBBListener(this)
            }
        }
        // Registered before the scan starts so that results arriving right after startBTScan reach
        // this listener.
        bbsdkManager.registerBBListener(bbListener)
        // Scan for known device names for 30 seconds
        bbsdkManager.bbDeviceController.startBTScan(BB_DEVICE_NAMES.keys.toTypedArray(), 30)
        // Cancelling both stops the scan and unregisters the listener.
        return runOnCancel {
            bbsdkManager.bbDeviceController.stopBTScan()
            bbsdkManager.unRegisterBBListener(bbListener)
        }
    }
}
