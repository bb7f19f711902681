/*
 * Builds an OkHttp Request from an HttpRequest: the URL from scheme, host, path, optional port and
 * query parameters, then headers, a body, the method and the cache policy.
 */
package com.landeto.gdkitx.networking.http.okhttp

import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.Request

internal fun HttpRequest.createOkHttpRequest(): Request {
    val urlBuilder = HttpUrl.Builder()
    val requestBuilder = Request.Builder()

    urlBuilder.scheme(scheme)
    urlBuilder.host(host)
    // The path is taken as already percent-encoded, unlike query parameters, which
    // addQueryParameter encodes.
    urlBuilder.encodedPath(path)

    // If we have a override port - pass it in
    this.port?.let { port ->
        urlBuilder.port(port)
    }

    parameters.forEach { parameter ->
        urlBuilder.addQueryParameter(parameter.key, parameter.value)
    }

    requestBuilder.url(urlBuilder.build())

    // addHeader keeps duplicates, so every repeated name is sent.
    headers.forEach { headerEntry ->
        requestBuilder.addHeader(headerEntry.key, headerEntry.value)
    }

    // The body is built for every method, though GET and unmatched methods discard it.
    val bodyHttp = body.createOkHttpRequestBody()

    when (this.method) {
        HttpMethod.GET -> {
            requestBuilder.get()
        }
        HttpMethod.PUT -> {
            requestBuilder.put(bodyHttp)
        }
        HttpMethod.POST -> {
            requestBuilder.post(bodyHttp)
        }
        HttpMethod.PATCH -> {
            requestBuilder.patch(bodyHttp)
        }
        HttpMethod.DELETE -> {
            requestBuilder.delete(bodyHttp)
        }
        else -> {
            // Ignore
        }
    }
    // FORCE_NETWORK makes OkHttp skip any response cache for this call.
    if (noCache) {
        requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
    }
    return requestBuilder.build()
}
