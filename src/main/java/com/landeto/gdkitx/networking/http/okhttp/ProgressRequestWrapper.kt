/*
 * Wraps a RequestBody and reports the running total of bytes written to a ProgressListener as
 * OkHttp writes it, passing the type and length through from the delegate.
 */
package com.landeto.gdkitx.networking.http.okhttp

import com.landeto.gdkitx.networking.ProgressListener
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

internal class ProgressRequestWrapper(private val delegate: RequestBody, private val progressListener: ProgressListener) : RequestBody() {
    private var bytesWritten: Long = 0

    override fun contentType(): MediaType? {
        return delegate.contentType()
    }

    override fun contentLength(): Long {
        return delegate.contentLength()
    }

    override fun writeTo(sink: BufferedSink) {
        // Reset so a repeated write counts from zero rather than adding to the earlier attempt.
        bytesWritten = 0
        val countingSink = CountingSink(sink, this::updateBytesWritten)
        // Buffering batches the delegate's small writes, and the counter sees each batch: for
        // example, batches of 8192 and 100 bytes report 8192 and then 8292.
        val bufferedSink: BufferedSink = countingSink.buffer()

        delegate.writeTo(bufferedSink)
        // Without this flush, bytes still held in the buffer would never reach the counting sink
        // or the network.
        bufferedSink.flush()
    }

    private fun updateBytesWritten(byteCount: Long) {
        bytesWritten += byteCount
        progressListener.onProgressUpdated(bytesWritten, contentLength())
    }

    class CountingSink(delegate: Sink, val bytesWrittenDelegate: (Long) -> Unit) : ForwardingSink(delegate) {
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWrittenDelegate(byteCount)
        }
    }
}
