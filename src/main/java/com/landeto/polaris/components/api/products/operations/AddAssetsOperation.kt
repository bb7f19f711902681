/*
 * Uploads one asset to a website's asset endpoint as a multipart form and turns the JSON reply
 * into domain assets. createRequest chooses the form part from the concrete AssetSource type. A
 * content Uri is streamed with its resolved MIME type and length, and a file is sent with a MIME
 * type detected from its name. handleResponse decodes a list of AssetResponse objects, maps each
 * through toAsset and wraps the outcome in a GDResult.
 */
package com.landeto.polaris.components.api.products.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.FileFormPart
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpMimeType
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.gdkitx.networking.http.InputStreamFormPart
import com.landeto.polaris.components.api.products.FileAssetSource
import com.landeto.polaris.components.api.products.UriAssetSource
import com.landeto.polaris.domain.product.models.Asset
import com.landeto.polaris.domain.product.models.AssetSource
import com.landeto.polaris.domain.product.models.AssetType
import com.landeto.polaris.domain.website.models.WebsiteId
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.io.Serializable

class AddAssetsOperation(
    private val urlProvider: UrlProvider,
    private val websiteId: WebsiteId,
    private val assetSource: AssetSource
) : ApiOperation<List<Asset>> {

    /**
     * Mirrors one element of the JSON array the endpoint returns; Gson fills fields by name,
     * except imageUrl, which is read from the imgUrl key.
     */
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
        val contentType: String
    ) : Serializable {

        fun toAsset(): Asset =
            Asset(
                type = when (contentType.split("/").firstOrNull()?.lowercase()) {
                    "image" -> AssetType.Image
                    "video" -> AssetType.Video
                    else -> {
                        // Any other or missing major type, such as application/pdf, is treated as
                        // an image.
                        AssetType.Image
                    }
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

    data class Dimensions(
        val width: Int,
        val height: Int
    ) : Serializable

    /**
     * If UriAssetSource.use returns null because the MIME type, the stream or a positive length is
     * missing, the form is sent with no parts. Any source other than a Uri or file source also
     * yields an empty form.
     */
    override fun createRequest(): HttpRequest =
        urlProvider.API_ASSETS(websiteId.value)
            .toHttpRequest(
                body = HttpBody.MultipartFormHttpBody(
                    formParts = when (val source = assetSource) {
                        is UriAssetSource -> source.use { mimeType, length, inputStream ->
                            listOf(
                                InputStreamFormPart(
                                    fieldName = FILE_FORM_FIELD,
                                    inputStream = inputStream,
                                    length = length,
                                    mimeType = HttpMimeType(mimeType)
                                )
                            )
                        } ?: emptyList()
                        is FileAssetSource -> listOf(
                            FileFormPart(
                                fieldName = FILE_FORM_FIELD,
                                mimeType = HttpMimeType.detect(source.file.name),
                                file = source.file
                            )
                        )
                        else -> emptyList()
                    }
                )
            )

    override fun handleResponse(
        response: HttpResponse,
        gson: Gson
    ): GDResult<List<Asset>> =
        try {
            // The TypeToken subclass keeps the AssetResponse element type at runtime; without it
            // Gson could not know what each list element should become.
            val assets = gson.fromJson<List<AssetResponse>>(
                response.data,
                object : TypeToken<List<AssetResponse>>() {}.type
            ).map { it.toAsset() }
            GDResult.Success(assets)
        } catch (ex: Exception) {
            // Malformed JSON and errors raised while mapping, including a null field dereferenced
            // in toAsset, come back as a Failure instead of being thrown.
            GDResult.Failure(ex)
        }

    companion object {
        /**
         * Both the stream part and the file part are sent under this one form field name.
         */
        const val FILE_FORM_FIELD = "file"
    }
}
