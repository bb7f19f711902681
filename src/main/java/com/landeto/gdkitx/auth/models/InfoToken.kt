package com.landeto.gdkitx.auth.models

import java.io.Serializable

/**
 * The readable claims of a signed-in user that come with the sso token; times are in seconds.
 */
data class InfoToken(
    val typ: String = "",
    val shopperId: String = "",
    val plid: String = "",
    val plt: String = "",
    val jti: String = "",
    val auth: String = "",
    val iat: String = "",
    val cid: String = "",
    val vat: String = "",
    val username: String = "",
    val firstname: String = "",
    val lastname: String = ""
) : Serializable
