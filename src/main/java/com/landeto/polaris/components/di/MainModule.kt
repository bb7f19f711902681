/*
 * Binds MainViewModel in Koin, resolving its six dependencies by type; each must be declared in
 * another module, or creation fails when the view model is first requested.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.components.deepLink.DeepLinkManager
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.navigation.DefaultTabSelection
import com.landeto.polaris.helpers.MarketHelper
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mainModule =
    module {
        // viewModel scopes the instance to the Android ViewModel lifecycle, so it survives
        // configuration changes.
        viewModel {
            MainViewModel(
                urlProvider = get<UrlProvider>(),
                metricsWriter = get<MetricsWriter>(),
                authenticationProvider = get<AuthenticationProvider>(),
                deepLinkManager = get<DeepLinkManager>(),
                marketHelper = get<MarketHelper>(),
                defaultTabSelection = get<DefaultTabSelection>(),
            )
        }
    }
