/*
 * Fills in scheme, host and port on requests that leave the host empty, so operations can name
 * just a path.
 */
package com.landeto.gdkitx.networking.api.behaviors

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest

/**
 * Sends requests that name no host to [scheme]://[host] (and [port], when given).
 */
class BaseUrlBehavior(
    private val scheme: String,
    private val host: String,
    private val port: Int? = null
) : ApiBehavior() {
    /**
     * A request that already names a host passes unchanged. With port null, the request's own port
     * is kept, and null there means the scheme's default.
     */
    override suspend fun <T : ApiOperation<*>> operationWillBegin(
        operation: T,
        apiClient: ApiClient,
        request: HttpRequest
    ): GDResult<HttpRequest> = GDResult.Success(
        if (request.host.isEmpty()) request.copy(scheme = scheme, host = host, port = port ?: request.port) else request
    )
}
