/*
 * Fetches a shopper's email, currency and market ID from the shopper API and turns the outcome
 * into a ShopperGateway.Result. updateShopperInfo builds an UpdateShopperInfoOperation using the
 * current IP address and hands it to the ApiClient. It maps a GDResult failure into a
 * Result.Failure. The operation builds the GET request and parses a 200 response through
 * ShopperResponse and ShopperPreferenceResponse into a Result.Success.
 */
package com.landeto.polaris.components.api.shopper

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.operations.ApiOperation
import com.landeto.gdkitx.networking.http.HttpMethod
import com.landeto.gdkitx.networking.http.HttpParameter
import com.landeto.gdkitx.networking.http.HttpRequest
import com.landeto.gdkitx.networking.http.HttpResponse
import com.landeto.polaris.domain.shopper.ShopperGateway
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class ShopperGatewayImpl(
    private val apiClient: ApiClient,
    private val getIpAddress: () -> String
) : ShopperGateway {

    /**
     * getIpAddress is called once for each call, so every request carries the address current at
     * that moment. A failure's error value is kept only as the message string of a new Exception.
     */
    override suspend fun updateShopperInfo(shopperId: String): ShopperGateway.Result =
        when (val result = UpdateShopperInfoOperation(shopperId, getIpAddress()).let {
            apiClient.perform(it)
        }) {
            is GDResult.Success -> result.value
            is GDResult.Failure -> ShopperGateway.Result.Failure(
                Exception(result.error.toString())
            )
        }

    class UpdateShopperInfoOperation(
        private val shopperId: String,
        private val ipAddress: String
    ) : ApiOperation<ShopperGateway.Result> {
        override fun createRequest(): HttpRequest = HttpRequest(
            url = "/v1.1/shoppers/$shopperId",
            method = HttpMethod.GET,
            parameters = listOf(
                HttpParameter("auditClientIp", ipAddress),
                HttpParameter("includes", "preference")
            )
        )

        override fun handleResponse(response: HttpResponse, gson: Gson): GDResult<ShopperGateway.Result.Success> {
            // Only status 200 counts as success. Any other code, including other 2xx codes, gives
            // a failure carrying the raw response body.
            return if (response.code == 200) {
                val shopperResponse = gson.fromJson<ShopperResponse>(
                    response.data,
                    object : TypeToken<ShopperResponse>() {}.type
                )

                GDResult.Success(
                    ShopperGateway.Result.Success(
                        shopperResponse.email,
                        shopperResponse.preference?.currency ?: "USD",
                        shopperResponse.preference?.marketId
                    )
                )
            } else GDResult.Failure(response.data)
        }
    }

    data class ShopperResponse(
        val email: String? = null,
        val preference: ShopperPreferenceResponse? = null
    ) : Serializable

    data class ShopperPreferenceResponse(
        val currency: String? = "USD",
        val marketId: String? = null,
    ) : Serializable
}
