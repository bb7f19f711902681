/*
 * Turns a video link into a thumbnail image URL and an embeddable player URL. It picks YouTube or
 * Vimeo handling by testing the link's host. YouTube links are rewritten locally with no network
 * call. Vimeo links need one HTTP request whose JSON answer supplies the thumbnail. Each outcome
 * comes back as a Success or Failure result, apart from errors thrown by the HTTP call itself.
 */
package com.landeto.polaris.components.api.products

import com.landeto.gdkitx.networking.http.HttpClient
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.polaris.domain.product.VideoThumbnailProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.URL
import java.net.URLDecoder

class VideoThumbnailProviderImpl(
    private val httpClient: HttpClient,
    private val gson: Gson,
) : VideoThumbnailProvider {

    override suspend fun generateThumbnail(request: VideoThumbnailProvider.Request): VideoThumbnailProvider.Result = when {
        // The long form is tested first. A "youtu.be" host does not contain "youtube", so the two
        // YouTube checks never overlap.
        request.isYoutubeLongUrl -> request.generateYoutubeLongUrlThumbnail()
        request.isYoutubeShortUrl -> request.generateYoutubeShortUrlThumbnail()
        request.isVimeo -> request.generateVimeoThumbnail()
        else -> VideoThumbnailProvider.Result.Failure(Exception("Unknown video provider"))
    }

    /**
     * Host substring matching, so hosts such as "m.youtube.com" also count as the long form.
     */
    private val VideoThumbnailProvider.Request.isYoutubeLongUrl get() = videoUrl.host.contains("youtube")

    private val VideoThumbnailProvider.Request.isYoutubeShortUrl get() = videoUrl.host.contains("youtu.be")

    private val VideoThumbnailProvider.Request.isVimeo get() = videoUrl.host.contains("vimeo")

    private fun VideoThumbnailProvider.Request.generateYoutubeShortUrlThumbnail(): VideoThumbnailProvider.Result = try {
        videoUrl
            .path
            ?.let {
                VideoThumbnailProvider.Result.Success(
                    URL("https://img.youtube.com/vi$it/0.jpg"),
                    URL("https://www.youtube.com/embed$it")
                )
            }
            ?: throw Exception("Unable to parse youtube URL")
    } catch (exception: Exception) {
        VideoThumbnailProvider.Result.Failure(exception)
    }

    private fun VideoThumbnailProvider.Request.generateYoutubeLongUrlThumbnail(): VideoThumbnailProvider.Result = try {
        // Example: query "v=abc&t=10" gives id "abc". A link without a query, or without a "v"
        // key, ends up in the catch below as a Failure.
        videoUrl.getParams()["v"]
            ?.let {
                VideoThumbnailProvider.Result.Success(
                    URL("https://img.youtube.com/vi/$it/0.jpg"),
                    URL("https://www.youtube.com/embed/$it")
                )
            }
            ?: throw Exception("Unable to parse youtube URL")
    } catch (exception: Exception) {
        VideoThumbnailProvider.Result.Failure(exception)
    }

    private suspend fun VideoThumbnailProvider.Request.generateVimeoThumbnail() : VideoThumbnailProvider.Result {
        // Keeps only the digits of the path, so "/123456789" becomes id "123456789".
        val videoId = videoUrl.path.filter { it.isDigit() }

        // A path without digits fails at once, without any network request.
        return if (videoId.isBlank()) {
            VideoThumbnailProvider.Result.Failure(Exception("Video id is empty"))
        } else {

            val url = HttpRequest(
                HttpMethod.GET,
                "https",
                "vimeo.com",
                "/api/v2/video/$videoId.json"
            )

            // Only the parsing below sits inside the try. Anything thrown by this call reaches the
            // caller instead of becoming a Failure.
            val response = httpClient.perform(url)

            return try {
                // Any status from 200 to 399 counts as usable, including redirects.
                if (response.code in 200..399) {
                    // The answer is a JSON array. An empty array makes first() throw, and a
                    // missing thumbnail_medium makes URL() throw. Both end as a Failure.
                    gson
                        .fromJson<List<VimeoMetadata?>>(response.data, object : TypeToken<List<VimeoMetadata?>?>() {}.type)
                        ?.first()
                        ?.run {
                            VideoThumbnailProvider.Result.Success(
                                URL(thumbnail_medium),
                                URL("https://player.vimeo.com/video/$videoId?badge=0")
                            )
                        }
                        ?: throw Exception("Unable to parse Vimeo metadata response")
                } else {
                    throw Exception("Failed network call code:${response.code}")
                }
            } catch (exception: Exception) {
                VideoThumbnailProvider.Result.Failure(exception)
            }
        }
    }

    /**
     * Splits the query on "&" and each pair at its first "=", then decodes both sides as UTF-8. A
     * key without a value maps to "". If a key repeats, its last value wins.
     */
    private fun URL.getParams() = query
        .split("&")
        .map { it.split("=", limit = 2)
            .map { part -> URLDecoder.decode(part, "UTF-8") }
        }.map { it[0] to it.getOrElse(1) { "" } }
        .toMap()


    // Entry of the Vimeo video metadata response
    data class VimeoMetadata (
        val id: Int? = 0,
        val title: String? = "",
        val description: String? = "",
        val url: String? = "",
        val upload_date: String? = "",
        val mobile_url: String? = "",
        val thumbnail_small: String? = "",
        val thumbnail_medium: String? = "",
        val thumbnail_large: String? = "",
        val user_id: Int? = 0,
        val user_name: String? = "",
        val user_url: String? = "",
        val user_portrait_small: String? = "",
        val user_portrait_medium: String? = "",
        val user_portrait_large: String? = "",
        val user_portrait_huge: String? = "",
        val duration: Int? = 0,
        val width: Int? = 0,
        val height: Int? = 0,
        val tags: String? = "",
        val embed_privacy: String? = "",
    )
}
