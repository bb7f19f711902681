/*
 * Builds the password login request for the token endpoint and turns its reply into an
 * SsoTokenStatus. createRequest supplies the POST and handleResponse hands the raw reply to
 * toSsoTokenStatus. It is marked deprecated in favour of TacSsoTokenOperation, which sends the
 * same body to an app-specific path.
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
import kotlin.ReplaceWith

@Deprecated(
    message = "Please use the Temporary Access Code (TAC) related class TacSsoTokenOperation",
    replaceWith = ReplaceWith("TacSsoTokenOperation(username, password, appId)", "com.landeto.gdkitx.auth.api.operations")
)
internal class SsoTokenOperation(
    private val username: String,
    private val password: String
) : ApiOperation<SsoTokenStatus> {

    /**
     * TacSsoTokenOperation sends the same four keys, including both boolean flags; only the URL
     * differs.
     */
    override fun createRequest(): HttpRequest = HttpRequest(
        method = HttpMethod.POST,
        url = "/v1/api/token",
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
     * The declared UnsupportedEncodingException comes from URL-decoding the info token inside
     * toSsoTokenStatus; error codes from the server come back as GDResult.Failure instead.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<SsoTokenStatus> =
        response.toSsoTokenStatus(gson)
}
