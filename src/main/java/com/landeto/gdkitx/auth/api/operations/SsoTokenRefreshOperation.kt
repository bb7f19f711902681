/*
 * Renews an existing SSO token by posting to the heartbeat endpoint with the current JWT as the
 * credential, then parses the reply into a new SsoToken through toSsoToken. Unlike the login
 * operation it returns the token directly rather than an SsoTokenStatus. It is deprecated in
 * favour of TacSsoTokenRefreshOperation, which also takes an appId.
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
import java.io.UnsupportedEncodingException
import kotlin.ReplaceWith

@Deprecated(
    message = "Please use the Temporary Access Code (TAC) related class TacSsoTokenRefreshOperation",
    replaceWith = ReplaceWith("TacSsoTokenRefreshOperation(currentSsoToken, appId)", "com.landeto.gdkitx.auth.api.operations")
)
internal class SsoTokenRefreshOperation(
    private val currentSsoToken: SsoToken
) : ApiOperation<SsoToken> {

    /**
     * The JWT goes in the Authorization header with the sso-jwt scheme, so the body carries only
     * the info-token flag.
     */
    override fun createRequest(): HttpRequest = HttpRequest(
        method = HttpMethod.POST,
        url = "/v1/api/token/heartbeat",
        headers = listOf(HttpHeader("Authorization", "sso-jwt ${currentSsoToken.jwt}")),
        body = HttpBody.JsonHttpBody(
            hashMapOf(
                "infotoken" to true
            )
        ),
    )

    /**
     * The result is a new SsoToken object and currentSsoToken is left as it was, so the caller has
     * to keep the returned token.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<SsoToken> =
        response.toSsoToken(gson)
}
