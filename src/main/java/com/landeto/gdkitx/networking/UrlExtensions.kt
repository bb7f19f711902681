package com.landeto.gdkitx.networking

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Decodes a URL-encoded (UTF-8) string, e.g. "a%20b" or "a+b" gives "a b".
 */
@Throws(UnsupportedEncodingException::class)
fun String.decodeUrl(): String = URLDecoder.decode(this, "UTF-8")
