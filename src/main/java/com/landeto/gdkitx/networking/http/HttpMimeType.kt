package com.landeto.gdkitx.networking.http

import java.net.URLConnection

data class HttpMimeType(val rawValue: String) {
    companion object {
        val JSON = HttpMimeType("application/json")
        private val OCTET_STREAM = HttpMimeType("application/octet-stream")

        /**
         * The type guessed from a file name's extension, e.g. "a.png" gives image/png; unknown
         * extensions give application/octet-stream.
         */
        fun detect(fileName: String): HttpMimeType =
            URLConnection.guessContentTypeFromName(fileName)?.let { HttpMimeType(it) } ?: OCTET_STREAM
    }
}
