package com.landeto.gdkitx.networking.api.behaviors

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse

/**
 * A step an ApiClient runs for every operation: before sending, it may change the request or fail
 * the operation; after the response, it may let it through, ask for a retry or fail the operation.
 * Both steps do nothing unless overridden.
 */
abstract class ApiBehavior {
    open suspend fun <T : ApiOperation<*>> operationWillBegin(
        operation: T,
        apiClient: ApiClient,
        request: HttpRequest
    ): GDResult<HttpRequest> = GDResult.Success(request)

    open suspend fun <T : ApiOperation<*>> operationDidReceiveResponse(
        operation: T,
        apiClient: ApiClient,
        request: HttpRequest,
        response: HttpResponse
    ): ApiBehaviorResult = ApiBehaviorResult.Continue
}
