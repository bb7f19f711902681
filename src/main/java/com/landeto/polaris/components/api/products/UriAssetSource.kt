package com.landeto.polaris.components.api.products

import android.content.ContentResolver
import android.net.Uri

import com.landeto.polaris.domain.product.models.AssetSource

import java.io.InputStream

import kotlin.io.use

class UriAssetSource(
    val uri: Uri,
    private val contentResolver: ContentResolver
) : AssetSource {

    /**
     * Passes the content's MIME type, length and stream to [block];
     * returns null when any of them is unavailable or the length is not positive.
     */
    fun <T> use(block: (mimeType: String, length: Long, InputStream) -> T): T? {
        // All three values are looked up before any check. Any missing one, or a length of zero or
        // less, makes this return null without calling block.
        val mimeType = contentResolver.getType(uri)
        val length = contentResolver.openAssetFileDescriptor(uri, "r").use {
            // A null descriptor gives -1, which the check below rejects. The descriptor is closed
            // as soon as its length is read.
            it?.length ?: -1L
        }
        val inputStream = contentResolver.openInputStream(uri)
        return if (mimeType == null || inputStream == null || length <= 0) {
            // The stream is not handed to the block, so release it here.
            inputStream?.close()
            null
        } else {
            // The stream is handed on; the request body closes it once it has been written.
            block(mimeType, length, inputStream)
        }
    }
}
