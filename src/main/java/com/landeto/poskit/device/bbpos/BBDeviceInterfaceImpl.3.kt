package com.landeto.poskit.device.bbpos

import com.bbpos.bbdevice.BBDeviceController
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.bbpos.listeners.BBDeviceListener
import com.landeto.poskit.device.listeners.ScanResult
import com.landeto.poskit.models.PoskitError

class BBDeviceInterfaceImpl private constructor(
    private val bbsdkManager: BBSDKManager,
    private val logger: Logger,
) : DeviceInterface {

    /**
     * Cancel device discovery
     */
    override fun cancelDiscoverDevices(listener: ScanResult) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "cancelDiscoverDevices"))
        // One-shot listener: reports the scan stop or error, then removes itself
        bbsdkManager.registerBBListener(object : BBDeviceListener {
            override fun onBTScanStopped() {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTScanStopped"))
                listener.onScanStopped()
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onError(error: BBDeviceController.Error?, message: String?) {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onError $error $message"))
                // Either value may be null, which the template prints as "null".
                listener.onError(
                    PoskitError(PoskitError.ErrorCode.BT_SCAN_ERROR, "$message ($error)", null),
                )
                // Unregistering on error as well keeps a later scan stop from reporting to this
                // listener a second time.
                bbsdkManager.unRegisterBBListener(this)
            }
        })
        // The listener is registered before the scan is stopped, so a stop or error callback
        // raised during this call still reaches it.
        bbsdkManager.bbDeviceController.stopBTScan()
    }

}
