/*
 * Posts to the token transfer path with the caller's JWT as an sso-jwt Authorization header. A 2xx
 * body is parsed into a TransferToken.
 */
package com.landeto.gdkitx.token

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpHeader
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson

/**
 * Exchanges the signed-in user's [jwt] for a [TransferToken].
 */
internal class TokenTransferOperation(
    private val jwt: String
) : ApiOperation<TransferToken> {

    /**
     * Because Authorization is already set, SsoTokenBehavior adds none of its own. Only a path is
     * given, so the host comes from a behavior.
     */
    override fun createRequest(): HttpRequest = HttpRequest(
        method = HttpMethod.POST,
        url = "/v1/api/token/transfer",
        headers = listOf(HttpHeader("Authorization", "sso-jwt $jwt")),
    )

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<TransferToken> =
        if (response.code in 200..299) {
            // Malformed JSON makes Gson throw, which ApiClient turns into an ApiResponseError.
            GDResult.Success(gson.fromJson(response.data, TransferToken::class.java))
        } else {
            GDResult.Failure(response)
        }
}
