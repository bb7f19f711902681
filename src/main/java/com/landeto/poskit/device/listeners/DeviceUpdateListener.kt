package com.landeto.poskit.device.listeners

import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.models.PoskitError

/** A listener interface for receiving notifications about updates related to a device. */
interface DeviceUpdateListener {

    /**
     * Called when the information of a device has been updated.
     * @param [posDevice] the device whose information was updated.
     */
    fun onDeviceInfoUpdated(posDevice: PosDevice)

    /**
     * Called when an error has occurred during the update process.
     * @param [error] the error that occurred.
     */
    fun onError(error: PoskitError)
}
