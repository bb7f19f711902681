/*
 * Starts a password login for a given app. It posts the username and password to the app-specific
 * native token path and turns the reply into an SsoTokenStatus through toSsoTokenStatus. This is
 * the replacement named by the deprecated SsoTokenOperation.
 */
package com.landeto.gdkitx.auth.api.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.SsoTokenStatus
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson
import java.io.UnsupportedEncodingException

internal class TacSsoTokenOperation(
    private val username: String,
    private val password: String,
    private val appId: String
) : ApiOperation<SsoTokenStatus> {

    /**
     * appId is placed directly into the path, so for appId abc the request goes to
     * /v1/api/native/abc/token.
     */
    override fun createRequest(): HttpRequest = HttpRequest(
        method = HttpMethod.POST,
        url = "/v1/api/native/$appId/token",
        body = HttpBody.JsonHttpBody(
            hashMapOf(
                "username" to username,
                "password" to password,
                "per" to true,
                "infotoken" to true
            )
        ),
    )

    /**
     * Shares its response handling with the deprecated login, so both yield the same status for
     * the same reply.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<SsoTokenStatus> =
        response.toSsoTokenStatus(gson)
}
