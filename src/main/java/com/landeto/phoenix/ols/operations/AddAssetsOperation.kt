/*
 * Uploads one asset to a website as a multipart POST and turns the JSON array the server returns
 * into a list of Asset models. createRequest picks the form part by the kind of AssetSource: a
 * UriAssetSource supplies a stream with its MIME type and length, and a FileAssetSource supplies a
 * file. Any other source kind produces a multipart body with no parts. handleResponse parses the
 * body into AssetResponse items and maps each one through toAsset; any exception on that path is
 * returned as a failure instead of being thrown.
 */
package com.landeto.phoenix.ols.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.FileFormPart
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpMimeType
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.gdkitx.networking.http.InputStreamFormPart
import com.landeto.phoenix.ols.models.Asset
import com.landeto.phoenix.ols.models.AssetSource
import com.landeto.phoenix.ols.models.AssetType
import com.landeto.phoenix.ols.models.FileAssetSource
import com.landeto.phoenix.ols.models.UriAssetSource
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class AddAssetsOperation(
    private val websiteId: String,
    private val assetSource: AssetSource
) : ApiOperation<List<Asset>> {

    companion object {
        /**
         * Both source kinds send their content under this single form field name.
         */
        const val FILE_FORM_FIELD = "file"
    }

    override fun createRequest(): HttpRequest {
        val path = "/v1/asset/$websiteId"

        // `with` makes assetSource the receiver, so `use` and `file` below resolve against the
        // smart-cast source; the elvis turns the null from unknown source kinds into an empty part
        // list.
        val multiPartParts = with(assetSource) {
            when (this) {
                is UriAssetSource -> {
                    // The stream is not read here; it is only wrapped together with its length and
                    // MIME type for the form part.
                    use { mimeType, length, inputStream ->
                        listOf(
                            InputStreamFormPart(
                                FILE_FORM_FIELD,
                                inputStream,
                                length,
                                HttpMimeType(mimeType)
                            )
                        )
                    }
                }

                is FileAssetSource -> {
                    // The MIME type comes from the file name string alone, not from the file's
                    // bytes.
                    listOf(
                        FileFormPart(
                            FILE_FORM_FIELD,
                            file,
                            mimeType = HttpMimeType.detect(file.name)
                        )
                    )
                }

                else -> null
            }
        } ?: emptyList()

        val body = HttpBody.MultipartFormHttpBody(multiPartParts)

        return HttpRequest(HttpMethod.POST, path = path, body = body)
    }

    override fun handleResponse(
        response: HttpResponse,
        gson: Gson
    ): GDResult<List<Asset>> {
        return try {
            // The anonymous TypeToken subclass keeps the List<AssetResponse> element type at
            // runtime; without it Gson would build map elements and `map { it.toAsset() }` would
            // fail with a ClassCastException.
            val type = object : TypeToken<List<AssetResponse>>(){}.type
            val responseBody = gson.fromJson<List<AssetResponse>>(response.data, type)
            // An empty or "null" body makes fromJson return null, and the exception raised by
            // `map` is caught below.
            GDResult.Success(responseBody.map { it.toAsset() })
        } catch (reason: Exception) {
            // Parse errors and mapping errors both end up here as a Failure.
            GDResult.Failure(reason)
        }
    }

    // Note: GSON uses reflection for deserialization so fields cannot be renamed.
    data class Dimensions(val width: Int, val height: Int) : Serializable

    // Note: GSON uses reflection for deserialization so fields cannot be renamed.
    data class AssetResponse(
        val websiteId: String,
        val filename: String,
        val url: String,
        val dataUrl: String,
        @SerializedName("imgUrl")
        val imageUrl: String,
        val eTag: String,
        val size: Int,
        val id: String,
        val containerId: String,
        val filePath: String,
        val dimensions: Dimensions,
        val contentType: String,
    ) : Serializable {
        @Suppress("DEPRECATION")
        fun toAsset(): Asset {
            return Asset(
                type = when (contentType.split("/").firstOrNull()?.lowercase()) {
                    "image" -> AssetType.Image
                    "video" -> AssetType.Video
                    else -> AssetType.Image
                },
                contentType = contentType,
                name = filename,
                url = "https:$url",
                thumbnail = "https:$imageUrl",
                width = dimensions.width,
                height = dimensions.height,
                size = size
            )
        }
    }
}
