package com.landeto.gdkitx.networking.http

import java.io.File
import java.io.InputStream

/**
 * One part of a multipart form body.
 */
sealed class FormPart(val fieldName: String)

class ValueFormPart(fieldName: String, val value: String) : FormPart(fieldName)

class FileFormPart(fieldName: String, val file: File, val mimeType: HttpMimeType) : FormPart(fieldName)

/**
 * [length] must be the number of bytes [inputStream] yields.
 */
class InputStreamFormPart(
    fieldName: String,
    val inputStream: InputStream,
    val length: Long,
    val mimeType: HttpMimeType
) : FormPart(fieldName)
