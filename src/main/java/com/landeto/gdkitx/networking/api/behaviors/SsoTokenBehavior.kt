package com.landeto.gdkitx.networking.api.behaviors

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpHeader
import com.landeto.gdkitx.networking.http.HttpRequest

/**
 * Tags each request with the app ([appId], as X-GD-App) and, when [jwtProvider] gives a token and
 * the request carries no Authorization of its own, authorizes it with "sso-jwt <token>".
 */
class SsoTokenBehavior(
    private val appId: String,
    private val jwtProvider: () -> String
) : ApiBehavior() {
    override suspend fun <T : ApiOperation<*>> operationWillBegin(
        operation: T,
        apiClient: ApiClient,
        request: HttpRequest
    ): GDResult<HttpRequest> {
        var headers = request.headers + HttpHeader("X-GD-App", appId)
        val jwt = jwtProvider()
        if (jwt.isNotEmpty() && request.headers.none { it.key.equals("Authorization", ignoreCase = true) }) {
            headers = headers + HttpHeader("Authorization", "sso-jwt $jwt")
        }
        return GDResult.Success(request.copy(headers = headers))
    }
}
