/*
 * Runs an HttpRequest through OkHttp on a coroutine context, Dispatchers.IO by default, and maps
 * the reply to an HttpResponse with status, headers and body text. Failures other than
 * cancellation become a response with code -1, a JSON message and the exception.
 */
package com.landeto.gdkitx.networking.http.okhttp

import com.landeto.gdkitx.networking.http.HttpClient
import com.landeto.gdkitx.networking.http.HttpHeader
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Implementation of [HttpClient] using OkHttp
 */
class OkHttpImpl(
    private val okHttpClient: OkHttpClient,
    private val coroutineContext: CoroutineContext = Dispatchers.IO
) : HttpClient {

    override suspend fun perform(request: HttpRequest): HttpResponse {
        // Built outside the try, so errors while building the request propagate instead of
        // becoming a -1 response.
        val okRequest = request.createOkHttpRequest()
        return try {
            withContext(coroutineContext) {
                // The blocking call goes through the Firebase Performance wrapper so that SDK
                // records it.
                val okResponse = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(okRequest))
                val headers = okResponse.headers.map { (name, value) ->
                    HttpHeader(name, value)
                }
                val body = okResponse.body ?: throw Exception("Missing Response Body")
                HttpResponse(okResponse.code, headers, body.string())
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the generic catch below.
            throw e
        } catch (e: Exception) {
            // The message is encoded as a JSON string so quotes and control characters stay valid JSON
            HttpResponse(-1, emptyList(), """{"message": ${Gson().toJson(e.message.toString())}}""", e)
        }
    }
}
