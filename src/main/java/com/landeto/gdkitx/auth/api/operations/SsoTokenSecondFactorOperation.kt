/*
 * Completes a two-step login by sending the partial token from the first step together with the
 * second-factor type and the code the user entered. The reply is parsed into a full SsoToken
 * through toSsoToken. It posts to the same token endpoint as the password login, with a different
 * body, and is deprecated in favour of TacSsoTokenSecondFactorOperation, which adds an appId.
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
import java.io.UnsupportedEncodingException
import kotlin.ReplaceWith

@Deprecated(
    message = "Please use the Temporary Access Code (TAC) related class TacSsoTokenSecondFactorOperation",
    replaceWith = ReplaceWith("TacSsoTokenSecondFactorOperation(partialSsoToken, factorType, code, appId)", "com.landeto.gdkitx.auth.api.operations")
)
internal class SsoTokenSecondFactorOperation(
    val partialSsoToken: String,
    val factorType: FactorType,
    val code: String
) : ApiOperation<SsoToken> {

    /**
     * The partial token travels in the body under "token" here, while TacChallengeOperation sends
     * it in an sso-jwt Authorization header. factorType is sent by its value.
     */
    override fun createRequest(): HttpRequest = HttpRequest(
        method = HttpMethod.POST,
        url = "/v1/api/token",
        body = HttpBody.JsonHttpBody(
            hashMapOf(
                "token" to partialSsoToken,
                "factor" to factorType.value,
                "value" to code,
                "infotoken" to true
            )
        ),
    )

    /**
     * Any reply code that SsoTokenCode counts as an error becomes GDResult.Failure with an
     * AuthError instead of a token.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<SsoToken> =
        response.toSsoToken(gson)
}
