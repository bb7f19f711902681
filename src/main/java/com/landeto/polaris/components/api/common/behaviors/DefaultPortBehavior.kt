/*
 * Request behavior that fills in a configured default port on outgoing requests whose port is
 * unset, leaving explicit ports unchanged.
 */
package com.landeto.polaris.components.api.common.behaviors

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.behaviors.ApiBehavior
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest

class DefaultPortBehavior(private val port: Int) : ApiBehavior() {
    override suspend fun <T : ApiOperation<*>> operationWillBegin(
        operation: T,
        apiClient: ApiClient,
        request: HttpRequest
    ): GDResult<HttpRequest> {
        // Base failures pass through untouched; a null or -1 port becomes the default, e.g. port
        // -1 with 8443 configured gives 8443, while 443 stays 443.
        return super.operationWillBegin(operation, apiClient, request).let { result ->
            when (result) {
                is GDResult.Failure -> result
                is GDResult.Success -> GDResult.Success(
                    result.value.copy(port = if ((result.value.port == null) or (result.value.port == -1)) port else result.value.port)
                )
            }
        }
    }
}
