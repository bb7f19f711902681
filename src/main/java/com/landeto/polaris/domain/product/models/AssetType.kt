/*
 * Lists two asset kinds; Gson maps each to the string also kept in value.
 */
package com.landeto.polaris.domain.product.models

import com.google.gson.annotations.SerializedName

/**
 * Supported type for an asset.
 */
enum class AssetType(val value: String) {

    @SerializedName("video")
    Video("video"),

    @SerializedName("image")
    Image("image")
}
