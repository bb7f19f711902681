package com.landeto.gdkitx.auth.api.behaviors

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.GDAuth
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.behaviors.ApiBehavior
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest

/**
 * Before each request, refreshes the signed-in user's token when its heartbeat is due; a failed
 * refresh fails the operation.
 */
class TacSsoTokenRefreshBehavior(
    private val gdAuth: GDAuth,
    private val appId: String
) : ApiBehavior() {
    override suspend fun <T : ApiOperation<*>> operationWillBegin(
        operation: T,
        apiClient: ApiClient,
        request: HttpRequest
    ): GDResult<HttpRequest> = gdAuth.checkTokenStatus(request, appId)
}
