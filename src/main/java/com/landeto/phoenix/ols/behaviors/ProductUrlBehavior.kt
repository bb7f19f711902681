/*
 * Wraps a BaseUrlBehavior built from the scheme and product host, with the same single-hook
 * forwarding as the assets behavior. Only the host passed in differs.
 */
package com.landeto.phoenix.ols.behaviors

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.behaviors.ApiBehavior
import com.landeto.gdkitx.networking.api.behaviors.BaseUrlBehavior
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest

/**
 * API Behavior that adds the proper base url to the given request.
 */
class ProductUrlBehavior(scheme: String, productUrlHost: String) : ApiBehavior() {
    /**
     * Fixed at construction, so changing the product host means creating a new behavior.
     */
    private val baseUrlBehavior = BaseUrlBehavior(scheme, productUrlHost)

    /**
     * The delegate's result, success or failure, is returned to the API client unchanged.
     */
    override suspend fun <T : ApiOperation<*>> operationWillBegin(
        operation: T,
        apiClient: ApiClient,
        request: HttpRequest
    ): GDResult<HttpRequest> =
        baseUrlBehavior.operationWillBegin(operation, apiClient, request)
}
