/*
 * Fetches the store configuration for one account. createRequest turns the account-specific URL
 * from the provider into a request, and handleResponse parses the body into a StoreConfigResponse
 * only when the status is 200, returning any other reply as a Failure that carries the raw
 * response.
 */
package com.landeto.polaris.components.api.store.operations

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.components.api.store.models.StoreConfigResponse
import com.landeto.polaris.extensions.toHttpRequest
import com.landeto.polaris.providers.UrlProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GetStoreConfigOperation(
    val urlProvider: UrlProvider,
    val accountId: String
) : ApiOperation<StoreConfigResponse> {

    companion object {
        const val GET_CONFIG_SUCCESS_CODE = 200
    }

    override fun createRequest(): HttpRequest =
        urlProvider.API_STORE_CONFIG(accountId).toHttpRequest()

    override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<StoreConfigResponse> =
        when (response.code) {
            // Only exactly 200 is treated as success, so any other status, including other 2xx
            // codes, falls to the else branch.
            GET_CONFIG_SUCCESS_CODE -> GDResult.Success(
                gson.fromJson(response.data, object : TypeToken<StoreConfigResponse>() {}.type)
            )
            else -> GDResult.Failure(response)
        }
}
