/*
 * Callbacks for OTA work that report progress as a Double, a finish as one Result naming the
 * completed operation, or a PoskitError.
 */
package com.landeto.poskit.device.listeners

import com.landeto.poskit.models.PoskitError

interface OTAStatusListener {
    fun onProgressUpdate(progress: Double)

    fun onResult(result: Result)

    fun onError(error: PoskitError)

    enum class Result {
        SET_TARGET_VERSION_RESULT,
        TARGET_VERSION_LIST_RESULT,
        REMOTE_KEY_INJECTION_RESULT,
        REMOTE_FIRMWARE_UPDATE_RESULT,
        REMOTE_CONFIG_UPDATE_RESULT,
        LOCAL_CONFIG_UPDATE_RESULT,
        LOCAL_FIRMWARE_UPDATE_RESULT,
        TARGET_VERSION_RESULT,
    }
}
