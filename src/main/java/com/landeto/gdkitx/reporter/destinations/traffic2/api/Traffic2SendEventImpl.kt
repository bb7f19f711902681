/*
 * Wraps each parameter map in a one-off ApiOperation and runs it on the given ApiClient. Only the
 * status code of the reply matters.
 */
package com.landeto.gdkitx.reporter.destinations.traffic2.api

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpHeader
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpParameter
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson

/**
 * Sends events as a GET of the traffic service's page-event pixel, with the visitor in a cookie.
 */
class Traffic2SendEventImpl(
    private val apiClient: ApiClient,
    private val visitorId: String,
    private val scheme: String,
    private val host: String,
    private val port: Int?
) : Traffic2SendEvent {

    override suspend fun send(parameters: Map<String, String>): GDResult<Unit> =
        apiClient.perform(object : ApiOperation<Unit> {
            // Scheme, host and port are set here, so BaseUrlBehavior leaves the request alone.
            // Each map entry becomes one query parameter, given unencoded.
            override fun createRequest(): HttpRequest = HttpRequest(
                method = HttpMethod.GET,
                scheme = scheme,
                host = host,
                path = "/pageEvents.aspx",
                port = port,
                parameters = parameters.map { (key, value) -> HttpParameter(key, value) },
                headers = listOf(HttpHeader("Cookie", "visitor=vid=$visitorId"))
            )

            // Any 2xx code succeeds and the body is ignored. Other codes fail with the whole
            // response as the error. Code -1 never gets here, because ApiClient fails it first.
            override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<Unit> =
                if (response.code in 200..299) GDResult.Success(Unit) else GDResult.Failure(response)
        })
}
