/*
 * Two media kinds; each Gson serialized name matches its value string.
 */
package com.landeto.phoenix.ols.models

import com.google.gson.annotations.SerializedName

enum class AssetType(val value: String) {
    @SerializedName("video")
    Video("video"),
    @SerializedName("image")
    Image("image");
}
