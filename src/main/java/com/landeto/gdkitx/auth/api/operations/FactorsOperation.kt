/*
 * Builds a GET for the second factors of the partial token's user and maps a 2xx body to the list
 * found under "data".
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
import com.google.gson.annotations.SerializedName

/**
 * Lists the second factors of the user the partial token belongs to, read from "data".
 */
internal class FactorsOperation(
    private val partialSsoToken: String
) : ApiOperation<List<Factor>> {

    private class FactorsResponse(@SerializedName("data") val data: List<Factor>?)

    /**
     * The partial token goes in the Authorization header after the "sso-jwt" scheme.
     */
    override fun createRequest(): HttpRequest = HttpRequest(
        method = HttpMethod.GET,
        url = "/v1/api/my/factors",
        headers = listOf(HttpHeader("Authorization", "sso-jwt $partialSsoToken")),
    )

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<List<Factor>> =
        if (response.code in 200..299) {
            /**
             * A missing or null "data" field yields an empty list instead of null.
             */
            GDResult.Success(gson.fromJson(response.data, FactorsResponse::class.java).data.orEmpty())
        } else {
            // The whole response is the failure, which compiles because Failure takes a
            // Serializable and HttpResponse is one.
            GDResult.Failure(response)
        }
}
