/*
 * Declares one suspend call that turns a video URL into a thumbnail URL and an embedded URL, and
 * reports errors as a Failure result holding a Throwable.
 */
package com.landeto.polaris.domain.product

import java.net.URL

interface VideoThumbnailProvider {

    suspend fun generateThumbnail(request: Request): Result

    data class Request(
        val videoUrl: URL
    )

    sealed class Result {
        data class Success(
            val thumbnailUrl: URL,
            val embeddedUrl: URL
        ) : Result()

        data class Failure(
            val throwable: Throwable
        ) : Result()
    }
}
