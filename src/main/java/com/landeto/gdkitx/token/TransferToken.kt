package com.landeto.gdkitx.token

import com.google.gson.annotations.SerializedName

/**
 * A one-time key that signs the user in to a web app opened in a browser.
 */
data class TransferToken(@SerializedName("key") val key: String)
