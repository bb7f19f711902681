package com.landeto.poskit.device.listeners

import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.models.PoskitError

/** A listener interface for receiving notifications about a device connection status. */
interface DeviceConnectionListener {

    /**
     * Called when a device is connected.
     * @param [device] the connected device.
     */
    fun onConnected(device: PosDevice)

    /** Called when the device is disconnected. */
    fun onDisconnected()

    /**
     * Called when an error occurs during device connection.
     * @param [error] the error that occurred.
     */
    fun onError(error: PoskitError)
}
