package com.landeto.gdkitx.networking.http

/**
 * A query parameter; key and value are given unencoded.
 */
data class HttpParameter(val key: String, val value: String)
