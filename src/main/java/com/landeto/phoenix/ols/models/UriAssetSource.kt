/*
 * Passes a content URI's MIME type, byte length and open stream from a ContentResolver to a
 * caller's block, but only when all three are valid.
 */
package com.landeto.phoenix.ols.models

import android.content.ContentResolver
import android.net.Uri
import java.io.InputStream

class UriAssetSource(val uri: Uri, private val contentResolver: ContentResolver): AssetSource{
    fun <T> use(block: (mimeType: String, sizeBytes: Long, inputStream: InputStream) -> T?): T? {
        val contentType = contentResolver.getType(uri)
        // The descriptor is opened only to read its length, and a null descriptor gives -1.
        val size = contentResolver.openAssetFileDescriptor(uri, "r").use { it?.length ?: -1L }
        val inputStream = contentResolver.openInputStream(uri)
        if (contentType != null && inputStream != null && size > 0 ) {
            // This method does not close the stream here, so the block receives it and must close
            // it.
            return block(contentType, size, inputStream)
        }
        // The stream is not handed to the block, so release it here
        inputStream?.close()
        return null
    }
}
