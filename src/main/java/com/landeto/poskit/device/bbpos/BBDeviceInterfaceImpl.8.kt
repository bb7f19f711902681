package com.landeto.poskit.device.bbpos

import android.content.Context
import co.belvino.api.model.ActivateStoreDeviceRequest
import com.bbpos.bbdevice.CAPK
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.poskit.business.BusinessProcessor
import com.landeto.poskit.common.cancellable.Cancellable
import com.landeto.poskit.common.cancellable.runOnCancel
import com.landeto.poskit.device.DeviceInterface
import com.landeto.poskit.device.bbpos.bluetooth.isChipper
import com.landeto.poskit.device.bbpos.bluetooth.isWisePad
import com.landeto.poskit.device.listeners.OTAStatusListener
import com.landeto.poskit.lastConnectedLcrDevice
import com.landeto.poskit.registeredRecordList
import com.landeto.poskit.util.extensions.toast

// Reads the CAPK list, starts encryption key and firmware configuration loads through the
// OTA manager, registers the device with the business processor, and reports stored device state.
class BBDeviceInterfaceImpl(
    private val context: Context,
    private val bbsdkManager: BBSDKManager,
    private val businessProcessor: BusinessProcessor,
    private val settingStore: SettingStore,
    private val logger: Logger
) : DeviceInterface {

    override fun getCAPKList() = bbsdkManager.capkList

    override fun loadEncryptionKeys(statusListener: OTAStatusListener): Cancellable {
        val otaManager = BBOTAManager.getInstance(context, logger)
        // The load starts only with a connected Bluetooth device; otherwise this code only logs
        // and shows a toast, and never calls the status listener.
        if (bbsdkManager.bbDeviceController.connectedBTDevice != null) {
            otaManager.loadEncryptionKeys(bbsdkManager.bbDeviceController, statusListener)
        } else {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "No Device connected"))
            context.toast("No device connected")
        }
        // The cancel handle is returned even when no device was connected, so cancelling still
        // calls stopLoadEncryptionKeys on the OTA manager.
        return runOnCancel { otaManager.stopLoadEncryptionKeys() }
    }

    override fun loadFirmwareConfigs(
        configVersion: Int?,
        statusListener: OTAStatusListener
    ): Cancellable {
        val otaManager = BBOTAManager.getInstance(context, logger)
        if (bbsdkManager.bbDeviceController.connectedBTDevice != null) {
            otaManager.loadFirmwareConfigs(
                bbsdkManager.bbDeviceController,
                configVersion,
                statusListener
            )
        } else {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "No Device connected"))
            context.toast("No device connected")
        }
        // As with encryption keys, cancelling always calls stopLoadFirmwareConfigs, whether or not
        // a load was started.
        return runOnCancel { otaManager.stopLoadFirmwareConfigs() }
    }

    /**
     * Registers the device through the business processor
     */
    override suspend fun registerDevice(activateStoreDeviceRequest: ActivateStoreDeviceRequest): GDResult<String> {
        return businessProcessor.activateTerminal(activateStoreDeviceRequest)
    }

    override fun isDevicePreviouslyConnected(): Boolean {
        // Any non-empty stored MAC address counts as a previous connection.
        return settingStore.getValue(lastConnectedLcrDevice).macAddress.isNotEmpty()
    }

    override fun registeredLCRDeviceSerials() =
        settingStore.getValue(registeredRecordList).set?.takeIf {
            it.isNotEmpty()
        }?.map { it.deviceSerial }?.toSet()?.filter {
            it.isWisePad || it.isChipper
        } ?: listOf() // Empty when no records are stored
}
