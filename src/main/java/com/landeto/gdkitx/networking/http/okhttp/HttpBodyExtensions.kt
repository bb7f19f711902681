/*
 * Converts each HttpBody variant into an OkHttp request body with a matching media type: JSON
 * through Gson, URL-encoded forms, a single file, multipart forms and raw data. Multipart forms
 * are wrapped in ProgressRequestWrapper so upload progress reaches the body's listener, and the
 * stream-backed factory below supplies stream parts whose length the caller declares.
 */
package com.landeto.gdkitx.networking.http.okhttp

import com.landeto.gdkitx.networking.http.FileFormPart
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpMimeType
import com.landeto.gdkitx.networking.http.InputStreamFormPart
import com.landeto.gdkitx.networking.http.ValueFormPart
import com.google.gson.Gson
import java.io.InputStream
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source

/**
 * A null receiver or any unmatched subtype falls through to an empty JSON-typed body, so callers
 * always get a non-null RequestBody.
 */
internal fun HttpBody?.createOkHttpRequestBody(): RequestBody {
    return when (this) {
        is HttpBody.JsonHttpBody -> {
            // A new Gson instance with default settings serializes the data on each call.
            val json = Gson().toJson(this.data)
            val mediaType = HttpMimeType.JSON.rawValue.toMediaType()
            json.toRequestBody(mediaType)
        }
        is HttpBody.FormHttpBody -> {
            val formBody = FormBody.Builder()
            // addEncoded takes keys and values as already percent-encoded, and each value goes
            // through toString first.
            data.forEach { entry ->
                formBody.addEncoded(entry.component1(), entry.component2().toString())
            }
            formBody.build()
        }
        is HttpBody.MultipartHttpBody -> {
            // A null contentType leaves the file body without a media type.
            this.file.asRequestBody(contentType?.toMediaType())
        }
        is HttpBody.MultipartFormHttpBody -> {
            val multiPart = MultipartBody.Builder().setType(MultipartBody.FORM)
            // Stream parts use the field name as their file name and report the length declared on
            // the part.
            formParts.forEach { part ->
                when (part) {
                    is ValueFormPart -> multiPart.addFormDataPart(part.fieldName, part.value)
                    is FileFormPart -> multiPart.addFormDataPart(part.fieldName, part.file.name, part.file.asRequestBody(part.mimeType.rawValue.toMediaType()))
                    is InputStreamFormPart -> multiPart.addFormDataPart(part.fieldName, part.fieldName, part.inputStream.asRequestBody(part.length, part.mimeType.rawValue.toMediaType()))
                }
            }
            ProgressRequestWrapper(multiPart.build(), progressListener)
        }
        is HttpBody.RawHttpBody -> {
            data.toRequestBody(mimeType.rawValue.toMediaType())
        }
        else -> "".toRequestBody(HttpMimeType.JSON.rawValue.toMediaType())
    }
}

/**
 * contentLength returns the caller's length as given; writeTo copies the stream to its end and
 * then closes it, so the same stream cannot feed a second write.
 */
fun InputStream.asRequestBody(length: Long, contentType: MediaType? = null): RequestBody {
    return object : RequestBody() {
        override fun contentType(): MediaType? {
            return contentType
        }

        override fun contentLength(): Long {
            return length
        }

        override fun writeTo(sink: BufferedSink) {
            source().use { source ->
                sink.writeAll(source)
            }
        }
    }
}
