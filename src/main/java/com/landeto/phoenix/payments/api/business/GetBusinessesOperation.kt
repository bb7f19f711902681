/*
 * Fetches the user's businesses: createRequest describes a GET to the v2 businesses path, and
 * handleResponse turns the reply into a list or a failure.
 */
package com.landeto.phoenix.payments.api.business

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.runCatchingResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GetBusinessesOperation : ApiOperation<List<Business>> {

    override fun createRequest(): HttpRequest {
        return HttpRequest(
            method = HttpMethod.GET,
            path = "/api/v2/businesses"
        )
    }

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<List<Business>> {
        // Any status outside 2xx, such as 404, becomes a Failure holding the whole response, and
        // the body is never parsed.
        return if (response.code !in 200..299) {
            GDResult.Failure(response)
        } else {
            runCatchingResult {
                // A body without a businesses field yields an empty list rather than null.
                gson.fromJson<BusinessList>(response.data, object : TypeToken<BusinessList>() {}.type).businesses.orEmpty()
            }
        }
    }
}
