/*
 * An ApiBehavior that hands every operationWillBegin call to an internal BaseUrlBehavior built
 * from the given scheme and business host.
 */
package com.landeto.phoenix.payments.api.payments

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.behaviors.ApiBehavior
import com.landeto.gdkitx.networking.api.behaviors.BaseUrlBehavior
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest

class PaymentsUrlBehavior(
    scheme: String,
    businessHost: String
) : ApiBehavior() {

    private val baseUrlBehavior = BaseUrlBehavior(scheme, businessHost)

    /**
     * Returns the delegate's GDResult as is, so any rewritten request or failure it produces
     * passes through unchanged.
     */
    override suspend fun <T : ApiOperation<*>> operationWillBegin(
        operation: T,
        apiClient: ApiClient,
        request: HttpRequest
    ): GDResult<HttpRequest> =
        baseUrlBehavior.operationWillBegin(operation = operation, apiClient = apiClient, request = request)
}
