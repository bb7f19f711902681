/*
 * Posts a challenge request for one factor, authorised by the partial token; success carries no
 * value.
 */
package com.landeto.gdkitx.auth.api.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.Factor
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpHeader
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson

/**
 * Asks for the code of [factor] to be sent again.
 */
internal class ResendFactorOperation(
    private val partialSsoToken: String,
    private val factor: Factor
) : ApiOperation<Unit> {

    /**
     * The factor's id goes in the path; for example, id 12 gives /v1/api/my/factors/12/challenge.
     */
    override fun createRequest(): HttpRequest = HttpRequest(
        method = HttpMethod.POST,
        url = "/v1/api/my/factors/${factor.id}/challenge",
        headers = listOf(HttpHeader("Authorization", "sso-jwt $partialSsoToken")),
    )

    /**
     * Any 2xx code counts as sent and the body is ignored; other codes fail with the response
     * itself.
     */
    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<Unit> =
        if (response.code in 200..299) GDResult.Success(Unit) else GDResult.Failure(response)
}
