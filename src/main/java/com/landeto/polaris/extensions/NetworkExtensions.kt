/*
 * Converts a java.net.URL into an HttpRequest, splitting its query into decoded parameters.
 */
package com.landeto.polaris.extensions

import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpParameter
import com.landeto.gdkitx.networking.http.HttpRequest
import java.net.URL
import java.net.URLDecoder

/**
 * Build a HttpRequest object from a URL.
 * Parameter keys and values are un-escaped before passing to HttpRequest.
 */
fun URL.toHttpRequest(
    body: HttpBody? = null,
    noCache: Boolean = false,
    method: HttpMethod? = null
): HttpRequest {
    // An explicit method wins; otherwise a body means POST and no body means GET.
    val theMethod = method ?: if (body != null) HttpMethod.POST else HttpMethod.GET
    val scheme = this.protocol ?: ""
    val host = this.host ?: ""
    // URL.port is -1 when the URL names no port, and that value is passed through as it is.
    val port = this.port
    val path = this.path ?: ""
    // For "a=1&b=x%20y&c" this yields (a,"1"), (b,"x y") and (c,""). The limit of 2 keeps any
    // later "=" inside the value, and a null query gives an empty list.
    val parameters = this.query?.split("&")?.map { parameter ->
        val parts = parameter.split("=", limit = 2).map { part ->
            URLDecoder.decode(
                part,
                "utf-8"
            )
        }
        HttpParameter(parts[0], parts.getOrElse(1) { "" })
    } ?: emptyList<HttpParameter>()

    return HttpRequest(
        method = theMethod,
        scheme = scheme,
        host = host,
        path = path,
        parameters = parameters,
        body = body,
        port = port,
        noCache = noCache
    )
}
