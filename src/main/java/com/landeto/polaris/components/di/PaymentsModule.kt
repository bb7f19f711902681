/*
 * Registers the payments dependencies with Koin, and resolution runs as a chain:
 * DefaultTabSelection gets UserHasPayments, which gets the shared PaymentsGateway. The container
 * must also supply MetricsWriter, HostProvider, AuthenticationProvider, an ApiClient qualified
 * "AuthenticatedApiClient" and a String qualified "AppID".
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.polaris.components.api.payments.BridgePaymentsGateway
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.navigation.DefaultTabSelection
import com.landeto.polaris.domain.payments.PaymentsGateway
import com.landeto.polaris.domain.payments.interactors.UserHasPayments
import com.landeto.polaris.providers.HostProvider
import com.landeto.polaris.ui.screens.payments.PaymentsWrapperViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val paymentsModule = module {
    factory { PaymentsWrapperViewModel(get<MetricsWriter>()) }

    // As a single, one gateway instance is shared by every UserHasPayments the factories create.
    single<PaymentsGateway> {
        BridgePaymentsGateway(
            hostProvider = get<HostProvider>(),
            apiClient = get<ApiClient>(named("AuthenticatedApiClient")),
            authenticationProvider = get<AuthenticationProvider>(),
            appId = get<String>(named("AppID"))
        )
    }
    factory { UserHasPayments(get<PaymentsGateway>()) }
    // Factories build a new interactor and a new selection on each injection.
    factory { DefaultTabSelection(get<UserHasPayments>()) }
}
