/*
 * Declares a Koin module for the domains screen with a repository, a shared state flow and the
 * screen's ViewModel. Each DomainsViewModel receives the same repository and flow instances,
 * because both are singles. Everything else must be supplied by other modules.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.polaris.components.api.domains.DomainsRepository
import com.landeto.polaris.components.featureFlags.FeatureFlags
import com.landeto.polaris.components.gdkit.cart.Cart
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.helpers.CoroutineDispatcherProvider
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.domains.DomainsViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * This qualifier name keeps the flow separate from any other MutableStateFlow of string sets in
 * the graph.
 */
const val DomainsInCartSource = "DomainsInCartSource"

val domainsModule: Module =
    module {
        // The repository takes two ApiClients, told apart only by their "AuthenticatedApiClient"
        // and "UnauthenticatedApiClient" qualifiers.
        single {
            DomainsRepository(
                get<ApiClient>(named("AuthenticatedApiClient")),
                get<ApiClient>(named("UnauthenticatedApiClient")),
                get<Cart>(),
                get<AuthenticationProvider>(),
                get<UrlProvider>(),
            )
        }
        // A single instance, so every ViewModel built below reads and writes one set. It starts as
        // an empty set.
        single(named(DomainsInCartSource)) { MutableStateFlow<Set<String>>(emptySet<String>()) }
        // Koin's viewModel creates a fresh DomainsViewModel for each owner, but injects the shared
        // singles declared above.
        viewModel {
            DomainsViewModel(
                get<DomainsRepository>(),
                get<MutableStateFlow<Set<String>>>(named(DomainsInCartSource)),
                get<MetricsWriter>(),
                get<Cart>(),
                get<CoroutineDispatcherProvider>(),
                get<FeatureFlags>(),
            )
        }
    }
