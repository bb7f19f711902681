/*
 * One HTTP header as a serializable key and value pair.
 */
package com.landeto.gdkitx.networking.http

import java.io.Serializable

data class HttpHeader(val key: String, val value: String) : Serializable
