package com.landeto.gdkitx.auth.models

import com.google.gson.annotations.SerializedName

/**
 * A way to reach the shopper with a verification code; [info] is the masked address or number.
 */
data class ShopperContact(
    @SerializedName("id") val id: String,
    @SerializedName("info") val info: String
)
