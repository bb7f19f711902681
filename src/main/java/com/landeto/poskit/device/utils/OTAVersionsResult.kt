/*
 * Carries the firmware, config and key versions from an OTA query, each possibly null, or a
 * PoskitError.
 */
package com.landeto.poskit.device.utils

import com.landeto.poskit.models.PoskitError

sealed class OTAVersionsResult{
    data class Success( val fwVersion: String?,
                        val configVersion: String?,
                        val keyVersion: String?): OTAVersionsResult()
    data class Error(val poskitError: PoskitError): OTAVersionsResult()
}
