/*
 * Turns error HTTP responses whose body parses as an AuthError with a negative code into a failed
 * operation, logging them first; every other response continues.
 */
package com.landeto.gdkitx.auth.api.behaviors

import com.landeto.gdkitx.auth.models.AuthError
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.logger.NetworkLogMessage
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.behaviors.ApiBehavior
import com.landeto.gdkitx.networking.api.behaviors.ApiBehaviorResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Fails the operation with an [AuthError] when an error response (not 2xx) carries one: a body
 * with a negative "code". Other responses go on to the operation.
 */
class AuthErrorBehavior(
    private val gson: Gson,
    private val logger: Logger
) : ApiBehavior() {
    override suspend fun <T : ApiOperation<*>> operationDidReceiveResponse(
        operation: T,
        apiClient: ApiClient,
        request: HttpRequest,
        response: HttpResponse
    ): ApiBehaviorResult {
        // Code -1 and any 2xx code pass through untouched, so only other status codes have their
        // body parsed.
        if (response.code == -1 || response.code in 200..299) return ApiBehaviorResult.Continue
        // A body that is not valid JSON for AuthError counts as no error instead of throwing.
        val authError = try {
            gson.fromJson(response.data, AuthError::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // For example, a 403 whose body has code -4 fails with that AuthError, while a body code
        // of 0 or above continues.
        if (authError == null || authError.code >= 0) return ApiBehaviorResult.Continue
        logger.log(NetworkLogMessage(LogLevel.ERROR, "Auth error ${authError.code} (${response.code}) for ${request.path}"))
        return ApiBehaviorResult.Failure(authError)
    }
}
