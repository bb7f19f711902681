/*
 * Declares what a card-reader backend offers: reader info and CA public keys, over-the-air key,
 * config and firmware updates, Bluetooth discovery, connection and disconnection, and store
 * registration. Operations that can run long return a Cancellable and report through the listener
 * passed in. The OTA version lookup and the connect calls return nothing and answer only through
 * listeners, while registerDevice suspends and returns a GDResult.
 */
package com.landeto.poskit.device

import co.belvino.api.model.ActivateStoreDeviceRequest
import com.bbpos.bbdevice.CAPK
import com.landeto.gdkitx.GDResult
import com.landeto.poskit.common.cancellable.Cancellable
import com.landeto.poskit.device.bbpos.model.BBDeviceInfo
import com.landeto.poskit.device.listeners.DeviceConnectionListener
import com.landeto.poskit.device.listeners.DeviceUpdateListener
import com.landeto.poskit.device.listeners.OTAStatusListener
import com.landeto.poskit.device.listeners.OTAVersionsListener
import com.landeto.poskit.device.listeners.ScanResult

interface DeviceInterface {

    fun getDeviceInfo(): BBDeviceInfo?

    fun supportedDevices(): List<PosDevice>

    fun registeredLCRDeviceSerials(): List<String>

    fun getCAPKList(): List<CAPK>?

    fun loadEncryptionKeys(statusListener: OTAStatusListener): Cancellable

    /**
     * configVersion is nullable, so a caller may start a config load without naming a version.
     */
    fun loadFirmwareConfigs(
        configVersion: Int?,
        statusListener: OTAStatusListener
    ): Cancellable

    fun updateFirmwareBuild(statusListener: OTAStatusListener): Cancellable

    fun getOTAVersionsOnCloud(listener: OTAVersionsListener)

    fun isDeviceBusy(): Boolean

    fun connectedDevices(): List<PosDevice>

    fun isDevicePreviouslyConnected(): Boolean

    fun launchDeviceConnection()

    fun connectLastKnownDevice(listener: DeviceConnectionListener?)

    fun connect(
        device: PosDevice,
        listener: DeviceConnectionListener?
    )

    fun disconnect(
        device: PosDevice?,
        listener: DeviceConnectionListener?
    )

    /**
     * Suspends, so it can only be called from a coroutine; a success carries a String.
     */
    suspend fun registerDevice(activateStoreDeviceRequest: ActivateStoreDeviceRequest): GDResult<String>

    fun discoverAvailableDevices(listener: ScanResult): Cancellable

    /**
     * Takes a ScanResult listener just as discoverAvailableDevices does, so a caller has to keep
     * that listener reference in order to pass it here.
     */
    fun cancelDiscoverDevices(listener: ScanResult)

    fun fetchDeviceInfo(listener: DeviceUpdateListener): Cancellable

    fun registerDeviceConnectionListener(listener: DeviceConnectionListener): Cancellable
}
