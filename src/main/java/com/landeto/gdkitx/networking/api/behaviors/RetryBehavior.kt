/*
 * Lets a retryable operation decide after each response whether ApiClient sends it again, and how
 * long to wait first.
 */
package com.landeto.gdkitx.networking.api.behaviors

import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.api.operations.RetryableOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse

/**
 * Retries a [RetryableOperation] for as long as its shouldRetry gives a delay above 0.
 */
class RetryBehavior : ApiBehavior() {
    override suspend fun <T : ApiOperation<*>> operationDidReceiveResponse(
        operation: T,
        apiClient: ApiClient,
        request: HttpRequest,
        response: HttpResponse
    ): ApiBehaviorResult {
        // Operations that are not RetryableOperation always continue. Retry(0) also continues,
        // because ApiClient only retries a delay above 0. Retry(500) waits 500 ms, then performs
        // the operation again from the start.
        return (operation as? RetryableOperation<*>)?.shouldRetry(response) ?: ApiBehaviorResult.Continue
    }
}
