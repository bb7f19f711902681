package com.landeto.gdkitx.networking

/**
 * Told how many bytes of a request body have been written so far, and the body's total length
 * (-1 when unknown).
 */
fun interface ProgressListener {
    fun onProgressUpdated(bytesWritten: Long, contentLength: Long)
}
