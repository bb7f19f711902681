/*
 * Completes a two-step sign-in by posting a partial SSO token together with a second-factor code,
 * and returns the full SsoToken parsed from the reply. Unlike the refresh operation it sends no
 * Authorization header, so the partial token goes in the JSON body.
 */
package com.landeto.gdkitx.auth.api.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.FactorType
import com.landeto.gdkitx.auth.models.SsoToken
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson

class TacSsoTokenSecondFactorOperation(
    private val partialSsoToken: String,
    private val factorType: FactorType,
    private val code: String,
    private val appId: String
) : ApiOperation<SsoToken> {
    override fun createRequest(): HttpRequest {
        // Body keys are token for the partial token and factor for the wire string of the factor
        // type, for example "p_sms" for SMS. value carries the code as given, and infotoken is
        // always true.
        return HttpRequest(
            method = HttpMethod.POST,
            url = "/v1/api/native/$appId/token",
            body = HttpBody.JsonHttpBody(hashMapOf(
                "token" to partialSsoToken,
                "factor" to factorType.value,
                "value" to code,
                "infotoken" to true
            ))
        )
    }

    /**
     * Reuses toSsoToken, so success and failure parsing match the refresh operation.
     */
    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<SsoToken> {
        return response.toSsoToken(gson)
    }
}
