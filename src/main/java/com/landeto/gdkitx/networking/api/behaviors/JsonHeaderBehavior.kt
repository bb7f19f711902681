/*
 * Before each request is sent, appends an Accept header naming application/json, and always lets
 * the operation go on.
 */
package com.landeto.gdkitx.networking.api.behaviors

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpHeader
import com.landeto.gdkitx.networking.http.HttpMimeType
import com.landeto.gdkitx.networking.http.HttpRequest

/**
 * Asks for JSON responses: adds an Accept header with the JSON type.
 */
class JsonHeaderBehavior : ApiBehavior() {
    /**
     * The header is appended, not replaced, so a request that already sets Accept ends up with
     * both entries in its header list.
     */
    override suspend fun <T : ApiOperation<*>> operationWillBegin(
        operation: T,
        apiClient: ApiClient,
        request: HttpRequest
    ): GDResult<HttpRequest> =
        GDResult.Success(request.copy(headers = request.headers + HttpHeader("Accept", HttpMimeType.JSON.rawValue)))
}
