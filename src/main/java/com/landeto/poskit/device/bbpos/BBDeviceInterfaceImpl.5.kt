package com.landeto.poskit.device.bbpos

import android.content.Context
import com.bbpos.bbdevice.BBDeviceController
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.bbpos.listeners.BBDeviceListener
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.device.presentation.pairing.DeviceActivity
import com.landeto.poskit.models.PoskitError

internal class BBDeviceInterfaceImpl(
        private val context: Context,
        private val bbsdkManager: BBSDKManager,
        private val logger: Logger
) : DeviceInterface {

    override fun disconnect(device: PosDevice?, listener: DeviceConnectionListener) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "disconnect"))

        // Temporary listener that reports the disconnect outcome and then removes itself
        val bbListener = object : BBDeviceListener {
            override fun onBTDisconnected() {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTDisconnected"))
                listener.onDisconnected()
                // Whichever callback fires first removes the listener, so the caller hears only
                // one outcome for this call.
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onError(error: BBDeviceController.Error, message: String) {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Device disconnect: onError $error $message"))
                // The SDK error goes into a DEVICE_CONNECTION_ERROR whose text is the SDK message
                // followed by the error in parentheses.
                listener.onError(PoskitError(PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR, "$message ($error)", null))
                bbsdkManager.unRegisterBBListener(this)
            }
        }

        // Registered before disconnectBT so that a disconnect or error reported straight away
        // still reaches this listener.
        bbsdkManager.registerBBListener(bbListener)
        bbsdkManager.bbDeviceController.disconnectBT()
    }

    override fun launchDeviceConnection() {
        context.startActivity(DeviceActivity.createIntent(context))
    }
}
