/*
 * Posts a TAC challenge request for the given contact id, authorised by the partial token sent in
 * an sso-jwt Authorization header, and returns no data.
 */
package com.landeto.gdkitx.auth.api.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpHeader
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson

internal class TacChallengeOperation(
    private val partialSsoToken: String,
    private val contactId: String
) : ApiOperation<Unit> {

    override fun createRequest(): HttpRequest = HttpRequest(
        method = HttpMethod.POST,
        url = "/v1/api/idp/my/tac/challenge",
        headers = listOf(HttpHeader("Authorization", "sso-jwt $partialSsoToken")),
        body = HttpBody.JsonHttpBody(
            hashMapOf(
                "contact_id" to contactId
            )
        ),
    )

    /**
     * The reply body is not read, and Success(Unit) is returned for whatever response reaches this
     * method.
     */
    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<Unit> {
        return GDResult.Success(Unit)
    }
}
