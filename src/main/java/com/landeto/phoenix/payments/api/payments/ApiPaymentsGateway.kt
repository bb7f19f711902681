/*
 * Loads businesses by running GetBusinessesOperation through the shared ApiClient with two request
 * behaviors: SSO token attachment and the payments base URL.
 */
package com.landeto.phoenix.payments.api.payments

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.SsoToken
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.api.behaviors.SsoTokenBehavior
import com.landeto.phoenix.payments.api.business.Business
import com.landeto.phoenix.payments.api.business.GetBusinessesOperation

class ApiPaymentsGateway(
    private val apiClient: ApiClient,
    private val tokenProvider: () -> SsoToken?,
    private val appId: String,
    private val urlBehavior: PaymentsUrlBehavior
) : PaymentsGateway {

    override suspend fun getBusiness(): GDResult<List<Business>> =
        apiClient.perform(
            operation = GetBusinessesOperation(),
            behaviors = listOf(
                SsoTokenBehavior(appId = appId, jwtProvider = { tokenProvider()?.jwt.orEmpty() }),
                urlBehavior
            )
        )
}
