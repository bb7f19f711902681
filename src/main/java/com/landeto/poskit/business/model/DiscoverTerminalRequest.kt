/*
 * Wraps one required device id, which Gson serializes under the key deviceId.
 */
package com.landeto.poskit.business.model

import com.google.gson.annotations.SerializedName

data class DiscoverTerminalRequest(
    @SerializedName("deviceId")
    val deviceId: String
)
