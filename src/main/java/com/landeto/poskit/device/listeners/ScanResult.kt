package com.landeto.poskit.device.listeners

import com.landeto.poskit.device.PosDevice
import com.landeto.poskit.models.PoskitError

/** A listener interface for receiving notifications about device scanning results. */
interface ScanResult {

    /**
     * Called with the devices found during a scan.
     * @param [devices] the list of devices found during the scan.
     */
    fun onResult(devices: List<PosDevice>)

    /**
     * Called when a device scan is stopped.
     */
    fun onScanStopped()

    /**
     * Called when a device scan times out.
     */
    fun onScanTimeout()

    /**
     * Called when an error occurs during device scanning.
     * @param [error] the error that occurred.
     */
    fun onError(error: PoskitError)
}
