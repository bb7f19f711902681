package com.landeto.gdkitx.networking.http

import java.io.Serializable

/**
 * A response: its status code (-1 when no response came, with [error] telling why), headers and
 * body text.
 */
data class HttpResponse(
    val code: Int,
    val headers: List<HttpHeader>,
    val data: String,
    val error: Exception? = null
) : Serializable
