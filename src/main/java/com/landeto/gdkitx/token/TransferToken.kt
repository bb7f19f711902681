package com.landeto.gdkitx.token

import com.google.gson.annotations.SerializedName

/**
 * A one-time key that signs the user in to a web app opened in a browser; like the token answers,
 * it comes in "data".
 */
data class TransferToken(@SerializedName("data") val key: String)
