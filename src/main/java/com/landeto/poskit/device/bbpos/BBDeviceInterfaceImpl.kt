/*
 * Adapts a Bluetooth card reader, driven through the BBDeviceController held by bbsdkManager, to
 * the DeviceInterface contract. Most asynchronous operations follow one pattern: build an
 * anonymous BBDeviceListener, register it with bbsdkManager, then issue the controller call. Each
 * callback maps the controller event onto the caller's listener and usually unregisters itself
 * after the first final event. Where a Cancellable is returned, it is built with runOnCancel and
 * at least removes that temporary listener. Firmware, key and config loading go through
 * BBOTAManager and only start when the controller reports a connected Bluetooth device. Queries
 * about past connections and registered readers read the SettingStore instead of the device.
 */
package com.landeto.poskit.device.bbpos

import android.bluetooth.BluetoothDevice
import android.content.Context
import co.belvino.api.model.ActivateStoreDeviceRequest
import com.bbpos.bbdevice.BBDeviceController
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
import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.device.bbpos.bluetooth.BTPosDevice
import com.landeto.poskit.device.bbpos.bluetooth.BTPosDeviceImpl
import com.landeto.poskit.device.bbpos.bluetooth.isChipper
import com.landeto.poskit.device.bbpos.bluetooth.isWisePad
import com.landeto.poskit.device.bbpos.listeners.BBDeviceListener
import com.landeto.poskit.device.bbpos.model.BBDeviceInfo
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.device.listeners.DeviceUpdateListener
import com.landeto.poskit.device.listeners.OTAStatusListener
import com.landeto.poskit.device.listeners.OTAVersionsListener
import com.landeto.poskit.device.listeners.ScanResult
import com.landeto.poskit.device.presentation.pairing.DeviceActivity
import com.landeto.poskit.lastConnectedLcrDevice
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.CardReaderState
import com.landeto.poskit.registeredRecordList
import com.landeto.poskit.util.NonCompliantLogMessage
import com.landeto.poskit.util.extensions.toast
import java.util.Hashtable

/**
 * Holds no mutable state of its own. Connection state, cached device info and the CAPK list all
 * live in bbsdkManager, and settings live in settingStore.
 */
class BBDeviceInterfaceImpl(
    private val context: Context,
    private val bbsdkManager: BBSDKManager,
    private val businessProcessor: BusinessProcessor,
    private val settingStore: SettingStore,
    private val logger: Logger
) : DeviceInterface {
    /**
     * No device kinds are advertised here. This always returns an empty list, whatever is
     * connected.
     */
    override fun supportedDevices(): List<PosDevice> {
        return emptyList()
    }

    /**
     * Reports at most one device: the controller's current Bluetooth connection, wrapped with
     * whatever device info bbsdkManager has cached at the moment of the call.
     */
    override fun connectedDevices(): List<PosDevice> {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "connectedDevices"))
        val bluetoothDevice = bbsdkManager.bbDeviceController.connectedBTDevice
        if (null != bluetoothDevice) {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Found connected devices"))
            return listOf(BTPosDeviceImpl(bluetoothDevice, bbsdkManager.deviceInfo))
        }
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "No connected devices found"))
        return emptyList()
    }

    override fun discoverAvailableDevices(listener: ScanResult): Cancellable {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "discoverAvailableDevices"))
        val bbListener = object : BBDeviceListener {
            // Not unregistered here, so results can keep arriving until a timeout, stop or error
            // callback ends the scan. A null list from the controller is passed on as an empty
            // list.
            override fun onBTReturnScanResults(list: MutableList<BluetoothDevice>?) {
                logger.log(
                    NonCompliantLogMessage(
                        LogLevel.DEBUG,
                        "onBTReturnScanResults: $list"
                    )
                )
                listener.onResult(
                    list?.map {
                        BTPosDeviceImpl(
                            it,
                            bbsdkManager.deviceInfo
                        )
                    }
                        ?: emptyList()
                )
            }

            // Timeout, stop and error are the final events of a scan, so each one removes this
            // listener after notifying the caller.
            override fun onBTScanTimeout() {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTScanTimeout"))
                listener.onScanTimeout()
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onBTScanStopped() {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTScanStopped"))
                listener.onScanStopped()
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onError(error: BBDeviceController.Error?, message: String?) {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "onError $error $message"))
                listener.onError(
                    PoskitError(
                        PoskitError.ErrorCode.BT_SCAN_ERROR,
                        "$message ($error)",
                        null
                    )
                )
                bbsdkManager.unRegisterBBListener(this)
            }
        }
        // The listener is registered before startBTScan so that results or errors raised right
        // after the scan starts are not lost.
        bbsdkManager.registerBBListener(bbListener)
        // Scan for known device names for 30 seconds
        bbsdkManager.bbDeviceController.startBTScan(BB_DEVICE_NAMES.keys.toTypedArray(), 30)
        // Cancelling stops the scan and removes this listener, so later controller events no
        // longer reach the given ScanResult through this discovery.
        return runOnCancel {
            bbsdkManager.bbDeviceController.stopBTScan()
            bbsdkManager.unRegisterBBListener(bbListener)
        }
    }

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
                listener.onError(
                    PoskitError(PoskitError.ErrorCode.BT_SCAN_ERROR, "$message ($error)", null),
                )
                bbsdkManager.unRegisterBBListener(this)
            }
        })
        // The stop is issued only after the one-shot listener is registered, so the resulting stop
        // or error event can be observed.
        bbsdkManager.bbDeviceController.stopBTScan()
    }

    /**
     * Only BTPosDevice instances can be connected. Any other PosDevice gets an immediate
     * DEVICE_CONNECTION_ERROR, and the controller is never touched.
     */
    override fun connect(device: PosDevice, listener: DeviceConnectionListener?) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "connect"))
        if (device is BTPosDevice) {
            // One-shot listener: reports the connection result, then unregisters itself
            bbsdkManager.registerBBListener(object : BBDeviceListener {
                override fun onBTConnected(bluetoothDevice: BluetoothDevice?) {
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTConnected"))
                    // Right after connecting, device info and the CAPK list are requested. Their
                    // results come back through separate callbacks that this listener does not
                    // handle. The caller is told about the original device object, not the
                    // controller's bluetoothDevice argument.
                    bbsdkManager.bbDeviceController.getDeviceInfo()
                    bbsdkManager.bbDeviceController.getCAPKList()
                    listener?.onConnected(device)
                    bbsdkManager.unRegisterBBListener(this)
                }

                override fun onError(error: BBDeviceController.Error?, message: String?) {
                    logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Device connect: onError $error $message"))
                    listener?.onError(PoskitError(PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR, "$message ($error)", null))
                    bbsdkManager.unRegisterBBListener(this)
                }
            })
            // The connect is issued after registration, so an immediate onBTConnected or onError
            // is still delivered to the caller.
            bbsdkManager.bbDeviceController.connectBT(device.bTDevice)
        } else {
            listener?.onError(
                PoskitError(
                    PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR,
                    "PosDevice not found",
                    null
                )
            )
        }
    }

    override fun disconnect(device: PosDevice?, listener: DeviceConnectionListener?) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "disconnect"))

        // Temporary listener that reports the disconnect outcome and then removes itself
        val bbListener = object : BBDeviceListener {
            override fun onBTDisconnected() {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTDisconnected"))
                listener?.onDisconnected()
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onError(error: BBDeviceController.Error?, message: String?) {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Device disconnect: onError $error $message"))
                listener?.onError(PoskitError(PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR, "$message ($error)", null))
                bbsdkManager.unRegisterBBListener(this)
            }
        }

        bbsdkManager.registerBBListener(bbListener)
        // disconnectBT acts on whatever the controller currently has connected.
        bbsdkManager.bbDeviceController.disconnectBT()
    }

    override fun launchDeviceConnection() {
        // Starts the pairing screen from the injected context and returns without waiting for any
        // result.
        context.startActivity(DeviceActivity.createIntent(context))
    }

    /**
     * Attempts to connect to the last known device and reports the outcome to [listener].
     * The temporary device listener unregisters itself after the first connect, disconnect or error.
     */
    override fun connectLastKnownDevice(listener: DeviceConnectionListener?) {
        val bbDeviceListener = object : BBDeviceListener {

            // Unlike connect, the reported device is built from the callback's bluetoothDevice
            // plus the cached info. A null device is turned into an error instead of a connection.
            override fun onBTConnected(bluetoothDevice: BluetoothDevice?) {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTConnected"))
                if (bluetoothDevice != null) {
                    listener?.onConnected(BTPosDeviceImpl(bluetoothDevice, bbsdkManager.deviceInfo))
                } else {
                    listener?.onError(PoskitError(PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR, "Null device", null))
                }
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onBTDisconnected() {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTDisconnected"))
                listener?.onDisconnected()
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onError(error: BBDeviceController.Error?, message: String?) {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Device connect last known: onError $error $message"))
                listener?.onError(PoskitError(PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR, "$message ($error)", null))
                bbsdkManager.unRegisterBBListener(this)
            }
        }

        bbsdkManager.registerBBListener(listener =  bbDeviceListener)
        // Choosing and connecting the last known device is left to bbsdkManager. This method only
        // observes the outcome through the listener registered just before.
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
        // A BBOTAManager is fetched through getInstance on every OTA-related call.
        val otaManager = BBOTAManager.getInstance(context, logger)

        // Without a connected device, the user only sees a toast and statusListener receives
        // nothing from this call.
        if (bbsdkManager.bbDeviceController.connectedBTDevice != null) {
            otaManager.updateFirmwareBuild(bbsdkManager.bbDeviceController, statusListener)
        } else {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "No Device connected"))
            context.toast("No device connected")
        }

        // A cancellable is returned even when no device was connected; cancelling stops the OTA
        // manager.
        return runOnCancel(StopOtaOnUpdateFirmwareBuild(otaManager))
    }

    /**
     * Returns the info cached in bbsdkManager without querying the device, so it can be null.
     */
    override fun getDeviceInfo(): BBDeviceInfo? {
        return bbsdkManager.deviceInfo
    }

    override fun fetchDeviceInfo(listener: DeviceUpdateListener): Cancellable {
        val bbListener = object : BBDeviceListener {
            // A null hashtable yields null device info. The connected Bluetooth device is read at
            // callback time and may itself be null.
            override fun onReturnDeviceInfo(values: Hashtable<String, String>?) {
                val device = bbsdkManager.bbDeviceController.connectedBTDevice
                val deviceInfo = if (values != null) { BBDeviceInfo(values) } else {null}
                listener.onDeviceInfoUpdated(BTPosDeviceImpl(device, deviceInfo))
                bbsdkManager.unRegisterBBListener(this)
            }
           override fun onError(error: BBDeviceController.Error?, message: String?) {
               logger.log(GdprCompliantLogMessage(LogLevel.ERROR,"Fetch device info: onError $error $message"))
               // Fetch failures are reported with the same DEVICE_CONNECTION_ERROR code that is
               // used for connection problems.
               listener.onError(PoskitError(PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR, "${message} (${error})", null))
               bbsdkManager.unRegisterBBListener(this)
           }
        }
        // Registration happens before the state check. In the cached branch below, the listener is
        // added and then removed again at once.
        bbsdkManager.registerBBListener(bbListener)
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG,"CardReader state ${bbsdkManager.state}"))
        // A reader that is not idle already has its info cached; otherwise ask the device for it
        if ((bbsdkManager.state != null) && (bbsdkManager.state != CardReaderState.IDLE)) {
            // Example: if state is neither null nor IDLE, the caller gets the cached info
            // synchronously and no controller request is made. If state is null or IDLE,
            // getDeviceInfo is sent and the answer arrives later in onReturnDeviceInfo.
            listener.onDeviceInfoUpdated(BTPosDeviceImpl(bbsdkManager.bbDeviceController.connectedBTDevice, bbsdkManager.deviceInfo))
            bbsdkManager.unRegisterBBListener(bbListener)
        } else
            bbsdkManager.bbDeviceController.getDeviceInfo()

        // Cancelling only removes the listener. A getDeviceInfo request already sent to the device
        // is not withdrawn.
        return runOnCancel {
            bbsdkManager.unRegisterBBListener(bbListener)
        }
    }

    /**
     * Returns the CAPK list held by bbsdkManager. connect requests this list from the reader after
     * each successful Bluetooth connection.
     */
    override fun getCAPKList() = bbsdkManager.capkList

    /**
     * Follows the same guard as updateFirmwareBuild. The returned Cancellable stops the
     * key-loading work through its own stop action.
     */
    override fun loadEncryptionKeys(statusListener: OTAStatusListener): Cancellable {
        val otaManager = BBOTAManager.getInstance(context, logger)
        if (bbsdkManager.bbDeviceController.connectedBTDevice != null) {
            otaManager.loadEncryptionKeys(bbsdkManager.bbDeviceController, statusListener)
        } else {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "No Device connected"))
            context.toast("No device connected")
        }
        return runOnCancel(StopOtaOnLoadEncryptionKeys(otaManager))
    }

    /**
     * configVersion is passed through to the OTA manager unchanged, including null. The
     * connected-device guard and toast match the other OTA operations.
     */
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
        return runOnCancel(StopOtaOnLoadFirmwareConfigs(otaManager))
    }

    /**
     * Registers the device through the business processor
     */
    override suspend fun registerDevice(activateStoreDeviceRequest: ActivateStoreDeviceRequest): GDResult<String> {
        // Delegates activation entirely to the business processor and returns its result
        // unchanged. Nothing on the device itself is touched.
        return businessProcessor.activateTerminal(activateStoreDeviceRequest)
    }

    override fun isDevicePreviouslyConnected(): Boolean {
        // True exactly when the stored last-connected reader record has a non-empty MAC address.
        return settingStore.value(lastConnectedLcrDevice).macAddress.isNotEmpty()
    }

    override fun registeredLCRDeviceSerials() =
        settingStore.value(registeredRecordList).set?.takeIf {
            it.isNotEmpty()
        }?.map { it.deviceSerial }?.toSet()?.filter {
            it.isWisePad() || it.isChipper()
        } ?: listOf() // Empty when no records are stored

    override fun registerDeviceConnectionListener(listener: DeviceConnectionListener): Cancellable {
        val bbDeviceListener = object : BBDeviceListener {
            // A null device from the controller is reported as an error rather than a connection.
            // Either way the listener is removed afterwards.
            override fun onBTConnected(bluetoothDevice: BluetoothDevice?) {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTConnected"))
                if (bluetoothDevice != null) {
                    val bbDeviceInfo = bbsdkManager.deviceInfo
                    listener.onConnected(
                        BTPosDeviceImpl(
                            bluetoothDevice,
                            bbDeviceInfo
                        )
                    )
                } else {
                    listener.onError(
                        PoskitError(
                            PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR,
                            "Null device",
                            null
                        )
                    )
                }
                bbsdkManager.unRegisterBBListener(this)
            }

            // A disconnect also counts as the first connection event, so it ends this registration
            // too.
            override fun onBTDisconnected() {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onBTDisconnected"))
                listener.onDisconnected()
                bbsdkManager.unRegisterBBListener(this)
            }

            override fun onError(error: BBDeviceController.Error?, message: String?) {
                logger.log(
                    GdprCompliantLogMessage(
                        LogLevel.ERROR,
                        "Register device connection listener: onError $error $message"
                    )
                )
                listener.onError(
                    PoskitError(
                        PoskitError.ErrorCode.DEVICE_CONNECTION_ERROR,
                        "$message ($error)",
                        null
                    )
                )
                bbsdkManager.unRegisterBBListener(this)
            }

        }

        // The listener unregisters itself on the first connection event, or when cancelled
        bbsdkManager.registerBBListener(bbDeviceListener)

        // Cancelling before any connection event arrives removes the listener, and the caller then
        // receives nothing further.
        return runOnCancel {
            bbsdkManager.unRegisterBBListener(bbDeviceListener)
        }
    }

    override fun isDeviceBusy(): Boolean {
        // Busyness is judged only by the OTA manager. Scans or connects in progress are not
        // considered.
        val otaManager = BBOTAManager.getInstance(context, logger)
        return otaManager.isDeviceBusy()
    }

    override fun getOTAVersionsOnCloud(listener: OTAVersionsListener) {
        val otaManager = BBOTAManager.getInstance(context, logger)
        // With no connected device, this returns without calling the listener at all, unlike the
        // other OTA methods, which show a toast.
        if (bbsdkManager.bbDeviceController.connectedBTDevice != null) {
            otaManager.fetchTargetVersion(bbsdkManager.bbDeviceController, listener)
        }
    }
}
