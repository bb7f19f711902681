package com.landeto.poskit.device.listeners

import com.landeto.poskit.models.PoskitError

/**
 * A listener interface for receiving notifications about over-the-air (OTA) versions.
 */
interface OTAVersionsListener {

    /**
     * Called when the OTA versions are available.
     * @param [firmwareVersion] The firmware version.
     * @param [configVersion] The configuration version.
     * @param [keyVersion] The key version.
     */
    fun onResult(firmwareVersion: String?, configVersion: String?, keyVersion: String?)

    /**
     * Called when an error occurs while retrieving the OTA versions.
     * @param [error] The error that occurred.
     */
    fun onError(error: PoskitError)
}
