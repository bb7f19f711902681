/*
 * Fetches the asset list for one website and turns it into domain Asset objects. createRequest
 * builds the request from the URL that urlProvider gives for websiteId.value. handleResponse
 * parses the JSON array into AssetResponse records and converts each one with toAsset. The outcome
 * depends only on parsing and mapping the body, not on response.code, and any exception on that
 * path becomes a Failure.
 */
package com.landeto.polaris.components.api.products.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.domain.product.models.Asset
import com.landeto.polaris.domain.product.models.AssetType
import com.landeto.polaris.domain.website.models.WebsiteId
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.util.Locale

internal class GetAssetsOperation(
        private val urlProvider: UrlProvider,
        private val websiteId: WebsiteId,
) : ApiOperation<List<Asset>> {
    override fun createRequest(): HttpRequest {
        val assetsUrl = urlProvider.API_ASSETS(websiteId.value)
        return assetsUrl.toHttpRequest()
    }

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<List<Asset>> {
        return try {
            // The anonymous TypeToken subclass keeps the generic element type, which a plain class
            // literal would lose to erasure.
            val assetsResponse = gson.fromJson<List<AssetResponse>>(
                    response.data,
                    object : TypeToken<List<AssetResponse>>() {}.type,
            )
            val assets = assetsResponse.map { it.toAsset() }
            GDResult.Success(assets)
        } catch (error: Exception) {
            GDResult.Failure(error)
        }
    }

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
            val dataUrl: String,
    ) : Serializable {
        fun toAsset(): Asset {
            // Only the part before the first slash is used, so "video/mp4" gives "video" and
            // "IMAGE/png" gives "image" after lowercasing.
            val assetTypeDescriptor = contentType.split("/").firstOrNull()
            // Unknown or missing content types fall back to images
            val assetType = when (assetTypeDescriptor?.lowercase(Locale.ROOT)) {
                "image" -> AssetType.Image
                "video" -> AssetType.Video
                else -> AssetType.Image
            }
            return Asset(
                    type = assetType,
                    contentType = contentType,
                    name = filename,
                    url = "https:$url",
                    thumbnail = "https:$dataUrl",
                    width = dimensions.width,
                    height = dimensions.height,
                    size = size
            )
        }
    }

    data class Dimensions(
            val width: Int,
            val height: Int,
    ) : Serializable
}
