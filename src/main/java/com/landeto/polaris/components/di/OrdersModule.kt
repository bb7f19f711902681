/*
 * Binds one shared orders repository, which calls through the API client registered under the name
 * AuthenticatedApiClient, and a view-model factory for the orders list.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.polaris.components.api.orders.OrdersRepository
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.orderslist.OrdersListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** DI module for the Orders feature. */
val ordersModule = module {
    // Single-scoped repository using the AuthenticatedApiClient.
    single { OrdersRepository(get<ApiClient>(named("AuthenticatedApiClient")), get<UrlProvider>()) }

    // ordersRepository resolves to the single defined above; the store, URL provider and metrics
    // writer come from other loaded modules.
    viewModel {
        OrdersListViewModel(
            selectedWebsiteStore = get(),
            ordersRepository = get(),
            urlProvider = get(),
            metricsWriter = get()
        )
    }
}
