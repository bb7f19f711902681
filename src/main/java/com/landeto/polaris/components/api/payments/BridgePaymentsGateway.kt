/*
 * Adapts the shared payments API gateway to the app's PaymentsGateway interface. The inner gateway
 * is built once from the API client, a lambda that supplies the current user's SSO token, the app
 * id, and the scheme and payments host taken from the host provider. getBusiness forwards to the
 * inner gateway, turns its GDResult into a Kotlin Result, and maps each business to the domain
 * model.
 */
package com.landeto.polaris.components.api.payments

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.auth.models.SsoToken
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.phoenix.payments.api.payments.ApiPaymentsGateway
import com.landeto.phoenix.payments.api.payments.PaymentsUrlBehavior
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.payments.PaymentsGateway
import com.landeto.polaris.domain.payments.models.Business
import com.landeto.polaris.providers.HostProvider
import com.landeto.polaris.providers.auth.jwt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class BridgePaymentsGateway(
    hostProvider: HostProvider,
    apiClient: ApiClient,
    authenticationProvider: AuthenticationProvider,
    appId: String,
) : PaymentsGateway {

    private val innerGateway = ApiPaymentsGateway(
        apiClient,
        {
            // Blocks until the current user is known and wraps its JWT, if any, in an SSO token.
            runBlocking {
                authenticationProvider.currentUser.first()?.jwt()?.let { jwt ->
                    SsoToken(jwt)
                }
            }
        },
        appId,
        PaymentsUrlBehavior(hostProvider.getScheme(), hostProvider.getAPI_PAYMENTS_HOST())
    )
    override suspend fun getBusiness(): Result<List<Business>> {
        // On failure, only the error's string form survives as the exception message, so callers
        // cannot tell error types apart except by text.
        return when (val r = innerGateway.getBusiness()) {
            is GDResult.Success -> Result.success(r.value.map { it.map() })
            is GDResult.Failure -> Result.failure(Exception(r.error.toString()))
        }
    }
}
