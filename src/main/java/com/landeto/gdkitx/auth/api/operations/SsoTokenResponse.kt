/*
 * Holds the JSON reply of the token endpoints as read by Gson, with each field mapped from its
 * wire key through SerializedName.
 */
package com.landeto.gdkitx.auth.api.operations

import com.landeto.gdkitx.auth.models.SsoTokenCode
import com.landeto.gdkitx.auth.models.SsoTokenType
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson may leave fields null even where a Kotlin default is given, so readers handle the nullable
 * ones with fallbacks: toAuthError replaces a null code with UNKNOWN_ERROR_CODE, and infoToken
 * returns a default InfoToken when infoTokenString is null.
 */
@Suppress("MemberVisibilityCanBePrivate")
internal data class SsoTokenResponse(
    @SerializedName("data")
    val jwt: String = "",

    @SerializedName("infotoken")
    val infoTokenString: String? = "",

    @SerializedName("code")
    val code: Int? = SsoTokenCode.UNKNOWN_ERROR_CODE.value,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: Int? = 0,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("type")
    val type: SsoTokenType
): Serializable
