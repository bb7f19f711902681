/*
 * Holds an error reply from the auth service as read by Gson; every field has a default, so
 * missing keys give empty text, zero or null.
 */
package com.landeto.gdkitx.auth.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AuthError(@SerializedName("type") val type: String = "",
                     @SerializedName("status") val status: Int = 0,
                     @SerializedName("code") val code: Int = 0,
                     @SerializedName("message") val message: String? = null) : Serializable
