/*
 * Creates an account by posting the email, username and password as JSON to the app's signup path.
 * The answer is then read with toSsoTokenStatus. The request names only a path, so a behavior of
 * the client must fill in the scheme and host.
 */
package com.landeto.gdkitx.auth.signup.strategies

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.api.operations.toSsoTokenStatus
import com.landeto.gdkitx.auth.models.SsoTokenStatus
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpBody
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson

/**
 * Creates an account for the app [appId] and signs it in; the answer is read like a sign in.
 */
class UsernamePasswordSignUpStrategy(
    private val email: String,
    private val username: String,
    private val password: String,
    private val appId: String
) : SignUpStrategy {
    /**
     * Each call builds a fresh anonymous operation around this strategy's fields and returns what
     * the client gives back.
     */
    override suspend fun signUp(apiClient: ApiClient): GDResult<SsoTokenStatus> =
        apiClient.perform(object : ApiOperation<SsoTokenStatus> {
            // The body also carries "infotoken" set to true, sent as a JSON boolean rather than a
            // string.
            override fun createRequest(): HttpRequest = HttpRequest(
                method = HttpMethod.POST,
                url = "/v1/api/native/$appId/signup",
                body = HttpBody.JsonHttpBody(
                    hashMapOf(
                        "email" to email,
                        "username" to username,
                        "password" to password,
                        "infotoken" to true
                    )
                ),
            )

            // Only reached when a response arrived. An exception thrown while reading it becomes
            // an ApiResponseError in ApiClient.
            override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<SsoTokenStatus> =
                response.toSsoTokenStatus(gson)
        })
}
