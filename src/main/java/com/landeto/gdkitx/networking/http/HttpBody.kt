package com.landeto.gdkitx.networking.http

import com.landeto.gdkitx.networking.ProgressListener
import java.io.File

sealed class HttpBody {
    /** [data] is sent as its Gson JSON form. */
    data class JsonHttpBody(val data: Any) : HttpBody()

    /** Names and values must already be form-encoded; values are sent with toString(). */
    data class FormHttpBody(val data: Map<String, Any>) : HttpBody()

    data class MultipartHttpBody(val file: File, val contentType: String? = null) : HttpBody()

    data class MultipartFormHttpBody(
        val formParts: List<FormPart>,
        val progressListener: ProgressListener = ProgressListener { _, _ -> }
    ) : HttpBody()

    data class RawHttpBody(val data: String, val mimeType: HttpMimeType) : HttpBody()
}
