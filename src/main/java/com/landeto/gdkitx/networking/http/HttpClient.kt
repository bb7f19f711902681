package com.landeto.gdkitx.networking.http

/**
 * Sends a request and answers with its response; failures come back as a response with code -1.
 */
interface HttpClient {
    suspend fun perform(request: HttpRequest): HttpResponse
}
