/*
 * Holds either the OTA result that was awaited or the PoskitError that ended the wait.
 */
package com.landeto.poskit.device.utils

import com.landeto.poskit.device.listeners.OTAStatusListener
import com.landeto.poskit.models.PoskitError

sealed class OtaStatusResult {
    data class Success(val result: OTAStatusListener.Result) : OtaStatusResult()

    data class Error(val poskitError: PoskitError) : OtaStatusResult()
}
