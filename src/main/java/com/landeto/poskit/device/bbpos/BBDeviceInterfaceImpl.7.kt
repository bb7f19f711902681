package com.landeto.poskit.device.bbpos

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
import com.landeto.poskit.device.listeners.DeviceUpdateListener
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.CardReaderState

import java.util.Hashtable

class BBDeviceInterfaceImpl(
    private val bbsdkManager: BBSDKManager,
    private val logger: Logger
) : DeviceInterface {

    override fun fetchDeviceInfo(listener: DeviceUpdateListener): Cancellable {
        val bbListener = object : BBDeviceListener {
            override fun onReturnDeviceInfo(values: Hashtable<String, String>?) {
                val device = bbsdkManager.getBbDeviceController().connectedBTDevice
                // Null values still report the connected device, just without info.
                val deviceInfo = if (values != null) { BBDeviceInfo(values) } else {null}
                listener.onDeviceInfoUpdated(BTPosDeviceImpl(device, deviceInfo))
                // Unregistering here keeps later device-info replies from other requests from
                // reaching this caller.
                bbsdkManager.unRegisterBBListener(this)
            }
           override fun onError(error: BBDeviceController.Error, message: String?) {
               logger.log(GdprCompliantLogMessage(LogLevel.ERROR,"Fetch device info: onError $error $message"))
               listener.onError(PoskitError(PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR, "${message} (${error})", null))
               bbsdkManager.unRegisterBBListener(this)
           }
        }
        // Registered before the request is sent so a fast reply is not missed; a one-shot listener
        // that removes itself on its first callback.
        bbsdkManager.registerBBListener(bbListener)
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG,"CardReader state ${bbsdkManager.getState()}"))
        // A reader that is not idle already has its info cached; otherwise ask the device for it
        if ((bbsdkManager.getState() != null) && (bbsdkManager.getState() != CardReaderState.IDLE)) {
            listener.onDeviceInfoUpdated(BTPosDeviceImpl(bbsdkManager.getBbDeviceController().connectedBTDevice, bbsdkManager.getDeviceInfo()))
            bbsdkManager.unRegisterBBListener(bbListener)
        } else
            bbsdkManager.getBbDeviceController().getDeviceInfo()

        // Cancelling only detaches the listener; the caller then hears nothing.
        return runOnCancel {
            bbsdkManager.unRegisterBBListener(bbListener)
        }
    }

}
