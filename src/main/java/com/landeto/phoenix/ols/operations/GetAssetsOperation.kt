package com.landeto.phoenix.ols.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.phoenix.ols.models.Asset
import com.landeto.phoenix.ols.models.AssetType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.util.Locale

/**
 * Get Assets Operation
 * Get all assets associated with a websiteId.
 *
 * e.g.
 * /v1/asset/:websiteId
 *
 */
class GetAssetsOperation(private val websiteId: String) : ApiOperation<List<Asset>> {

    data class Dimensions(
            val width: Int,
            val height: Int
    ) : Serializable

    /**
     * A general response from GET /v1/asset/:websiteId
     *
     * @property id                 A string for the ID of the asset
     * @property filename           A string for the name of the asset
     * @property eTag               A string for the eTag of the asset
     * @property createdAt          A string for the datetime the asset was created
     * @property updatedAt          A string for the datetime the asset was last updated
     * @property dimensions         An object containing the width and height of the asset
     * @property contentType        A string for the MIME type (EX: image/png)
     * @property originalFilename   A string for the original name of the asset
     * @property size               A integer for the size of the asset
     * @property url                A scheme-less url to the asset
     * @property dataUrl            A scheme-less data url of the asset
     */
    data class AssetResponse(
            val id: String,
            val filename: String,
            val eTag: String,
            val createdAt: String,
            val updatedAt: String,
            val dimensions: Dimensions,
            val contentType: String,
            val originalFilename: String,
            val size: Int,
            val url: String,
            val dataUrl: String
    ) : Serializable {
        fun toAsset(): Asset {
            // The media type is the part before "/", lowercased with Locale.ROOT so the match
            // doesn't depend on the device locale; "Video/MP4" gives "video".
            val mediaType = contentType
                    .split("/")
                    .firstOrNull()
                    ?.lowercase(Locale.ROOT)
                    .run {
                        // Anything other than "video" maps to Image, including "audio/mpeg" and an
                        // empty contentType.
                        when (this) {
                            "image" -> AssetType.Image
                            "video" -> AssetType.Video
                            else -> AssetType.Image
                        }
                    }

            val adjustedDataUrl = "https:$dataUrl"
            val adjustedUrl = "https:$url"

            // Arguments are positional and must follow the Asset constructor's parameter order.
            return Asset(
                    mediaType,
                    contentType,
                    filename,
                    adjustedDataUrl,
                    adjustedUrl,
                    dimensions.width,
                    dimensions.height,
                    size
            )
        }
    }

    override fun createRequest(): HttpRequest =
            HttpRequest(
                    url = "/v1/asset/$websiteId"
            )

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<List<Asset>> {
        return try {
            // The TypeToken keeps the element type at runtime; a plain List class would make Gson
            // build maps instead of AssetResponse objects.
            val list = gson.fromJson<List<AssetResponse>>(
                    response.data, object : TypeToken<List<AssetResponse>>() {}.type
            )

            // One element that fails to map fails the whole list rather than being skipped.
            GDResult.Success(list.map { it.toAsset() })
        } catch (e: Exception) {
            // Any parse or mapping exception becomes a Failure; none escape this method.
            GDResult.Failure(e)
        }
    }
}
