/*
 * Builds an authenticated POST that renews an existing SSO token and turns the reply into a new
 * SsoToken. The request comes from the held token and app id, and handleResponse hands parsing to
 * the toSsoToken extension with the caller's Gson.
 */
package com.landeto.gdkitx.auth.api.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.SsoToken
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpHeader
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson

class TacSsoTokenRefreshOperation(
    private val currentSsoToken: SsoToken,
    private val appId: String
) : ApiOperation<SsoToken> {
    override fun createRequest(): HttpRequest {
        // The token travels in the Authorization header under the sso-jwt scheme, and the JSON
        // body carries only infotoken set to true.
        return HttpRequest(
            method = HttpMethod.POST,
            url = "/v1/api/native/$appId/token/heartbeat",
            headers = listOf(HttpHeader("Authorization", "sso-jwt ${currentSsoToken.jwt}")),
            body = HttpBody.JsonHttpBody(hashMapOf("infotoken" to true))
        )
    }

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<SsoToken> {
        // Parsing and error mapping are the same as in the second-factor operation, since both
        // call toSsoToken.
        return response.toSsoToken(gson)
    }
}
