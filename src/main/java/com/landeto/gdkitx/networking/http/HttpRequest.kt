package com.landeto.gdkitx.networking.http

/**
 * A request to send. Scheme and host may be left empty for an ApiBehavior to fill in; a null port
 * means the scheme's default port.
 */
data class HttpRequest(
    val method: HttpMethod,
    val scheme: String = "",
    val host: String = "",
    val path: String = "",
    val port: Int? = null,
    val parameters: List<HttpParameter> = emptyList(),
    val headers: List<HttpHeader> = emptyList(),
    val body: HttpBody? = null,
    val noCache: Boolean = false
) {
    /**
     * A request to [url], a path on the host a behavior supplies; GET unless [method] is given.
     */
    constructor(
        method: HttpMethod = HttpMethod.GET,
        url: String,
        headers: List<HttpHeader> = emptyList(),
        parameters: List<HttpParameter> = emptyList(),
        body: HttpBody? = null
    ) : this(method = method, path = url, parameters = parameters, headers = headers, body = body)
}
