/*
 * Fetches the contact methods of the partial token's user with a GET and returns them as a list on
 * 2xx.
 */
package com.landeto.gdkitx.auth.api.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.ShopperContact
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpHeader
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson

/**
 * Lists where a verification code (TAC) can be sent for the partial token's user.
 */
internal class ShopperContactMethodsOperation(
    private val partialSsoToken: String
) : ApiOperation<List<ShopperContact>> {

    /**
     * Authorised only by the partial token, using the "sso-jwt" scheme.
     */
    override fun createRequest(): HttpRequest = HttpRequest(
        method = HttpMethod.GET,
        url = "/v1/api/idp/my/contact_methods",
        headers = listOf(HttpHeader("Authorization", "sso-jwt $partialSsoToken")),
    )

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<List<ShopperContact>> =
        if (response.code in 200..299) {
            // The body is a top-level JSON array, so it is read as Array<ShopperContact>, which
            // keeps its element type, and then copied to a List.
            GDResult.Success(gson.fromJson(response.data, Array<ShopperContact>::class.java).toList())
        } else {
            GDResult.Failure(response)
        }
}
