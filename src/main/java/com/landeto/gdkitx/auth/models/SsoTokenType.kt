package com.landeto.gdkitx.auth.models

import com.google.gson.annotations.SerializedName

/**
 * The "type" of a token response.
 */
enum class SsoTokenType {
    @SerializedName("jwt")
    JWT,
    @SerializedName("error")
    ERROR
}
