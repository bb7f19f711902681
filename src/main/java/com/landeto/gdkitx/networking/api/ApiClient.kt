package com.landeto.gdkitx.networking.api

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.logger.NetworkLogMessage
import com.landeto.gdkitx.networking.api.behaviors.ApiBehavior
import com.landeto.gdkitx.networking.api.behaviors.ApiBehaviorResult
import com.landeto.gdkitx.networking.api.models.ApiResponseError
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpClient
import com.google.gson.Gson
import kotlinx.coroutines.delay

/**
 * Performs [ApiOperation]s over [client]. Each request passes through every behavior in order
 * (the client's, then those given for the call) before it is sent, and each response through
 * every behavior before the operation reads it.
 */
class ApiClient(
    private val client: HttpClient,
    private val behaviors: List<ApiBehavior> = emptyList(),
    private val responseSerializer: Gson,
    private val logger: Logger
) {
    suspend fun <T> perform(operation: ApiOperation<T>, behaviors: List<ApiBehavior> = emptyList()): GDResult<T> {
        val allBehaviors = this.behaviors + behaviors
        var request = operation.createRequest()
        for (behavior in allBehaviors) {
            when (val result = behavior.operationWillBegin(operation, this, request)) {
                is GDResult.Success -> request = result.value
                is GDResult.Failure -> return result
            }
        }
        logger.log(NetworkLogMessage(LogLevel.DEBUG, "${request.method} ${request.scheme}://${request.host}${request.path}"))
        val response = client.perform(request)
        logger.log(NetworkLogMessage(LogLevel.DEBUG, "${response.code} ${request.method} ${request.path}"))
        for (behavior in allBehaviors) {
            when (val result = behavior.operationDidReceiveResponse(operation, this, request, response)) {
                ApiBehaviorResult.Continue -> Unit
                is ApiBehaviorResult.Retry -> if (result.delay > 0) {
                    delay(result.delay)
                    return perform(operation, behaviors)
                }
                is ApiBehaviorResult.Failure -> return GDResult.Failure(result.error)
            }
        }
        // No response (code -1) fails with the client's exception; operations only read responses.
        if (response.code == -1) {
            return GDResult.Failure(response.error ?: ApiResponseError(response.code, response.data))
        }
        // An operation that cannot read the response fails with the response's code and body.
        return try {
            operation.handleResponse(response, responseSerializer)
        } catch (e: Exception) {
            logger.log(NetworkLogMessage(LogLevel.ERROR, "Unable to handle ${response.code} response: ${e.message}"))
            GDResult.Failure(ApiResponseError(response.code, response.data, e))
        }
    }
}
