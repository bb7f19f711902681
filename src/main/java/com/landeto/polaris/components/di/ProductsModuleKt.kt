/*
 * Registers the product feature in Koin: a chain of singletons (an API client qualified as
 * "AuthenticatedApiClient", then ProductGatewayImpl, then ProductRepositoryImpl, then
 * ProductCategoriesUseCase and NewProductStore) plus view models for the add-product screens and
 * the product list built on top of them. Koin resolves each get() only when an instance is first
 * requested, so declaration order inside the module does not matter, but every type requested here
 * must have a definition in the started Koin context or resolution fails at that moment. Because
 * NewProductStore is a single, the info, details, preview and media-manager view models all
 * receive the same instance.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.networking.http.HttpClient
import com.landeto.polaris.components.api.products.NewProductStore
import com.landeto.polaris.components.api.products.ProductGatewayImpl
import com.landeto.polaris.components.api.products.ProductRepositoryImpl
import com.landeto.polaris.components.api.products.VideoThumbnailProviderImpl
import com.landeto.polaris.components.api.store.FetchStoreConfigUseCase
import com.landeto.polaris.components.api.store.StoreConfigStore
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.product.ProductGateway
import com.landeto.polaris.domain.product.ProductRepository
import com.landeto.polaris.domain.product.VideoThumbnailProvider
import com.landeto.polaris.helpers.CurrencyHelper
import com.landeto.polaris.helpers.NetworkConnectivityCheck
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.addProduct.AddProductDetailsViewModel
import com.landeto.polaris.ui.screens.addProduct.AddProductInfoViewModel
import com.landeto.polaris.ui.screens.addProduct.AddProductPreviewViewModel
import com.landeto.polaris.ui.screens.addProduct.MediaManagerViewModel
import com.landeto.polaris.ui.screens.addProduct.components.PriceFormatUseCase
import com.landeto.polaris.ui.screens.addProduct.components.ProductCategoriesUseCase
import com.landeto.polaris.ui.screens.addProduct.components.TaxGroupsButtonFieldViewModel
import com.landeto.polaris.ui.screens.productsList.ProductsListViewModel
import com.google.gson.Gson
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val productsModule = module {
    single<ProductGateway> {
        // The qualifier selects only the ApiClient definition registered under this exact name; an
        // unqualified get<ApiClient>() would look for a different, unnamed definition.
        val productClient = get<ApiClient>(named("AuthenticatedApiClient"))
        // The bare get() takes its type from ProductGatewayImpl's second constructor parameter.
        ProductGatewayImpl(productClient, get())
    }

    single<ProductRepository> { ProductRepositoryImpl(get<ProductGateway>()) }

    // Only settingStore is qualified, as "GlobalSettingsStore"; sessionState and categoriesUseCase
    // are resolved by their parameter types.
    single<NewProductStore> {
        NewProductStore(
            settingStore = get(named("GlobalSettingsStore")),
            sessionState = get(),
            categoriesUseCase = get()
        ) }

    // Unlike the gateway, this takes the unqualified HttpClient definition.
    single<VideoThumbnailProvider> {
        VideoThumbnailProviderImpl(
        httpClient = get<HttpClient>(),
        gson = get<Gson>()
        )
    }

    single<PriceFormatUseCase> {
        PriceFormatUseCase(get<CurrencyHelper>())
    }

    // Provide ProductCategoriesUseCase instance
    single<ProductCategoriesUseCase> {
        ProductCategoriesUseCase(
            selectedWebsiteStore = get<SelectedWebsiteStore>(),
            productRepository = get<ProductRepository>(),
            logger = get<Logger>()
        )
    }

    // Each viewModel block builds a new instance per ViewModelStoreOwner, while the singletons it
    // receives are shared.
    viewModel {
        AddProductInfoViewModel(
            metricsWriter = get<MetricsWriter>(),
            newProductStore = get<NewProductStore>(),
            storeConfigStore = get<StoreConfigStore>(),
            fetchStoreConfigUseCase = get<FetchStoreConfigUseCase>()
        )
    }
    viewModel {
        AddProductDetailsViewModel(
            metricsWriter = get<MetricsWriter>(),
            newProductStore = get<NewProductStore>(),
            categoriesUseCase = get<ProductCategoriesUseCase>()
        )
    }
    viewModel {
        // Arguments are positional, so their order must match the constructor's parameter order.
        TaxGroupsButtonFieldViewModel(get<SelectedWebsiteStore>(), get<ProductRepository>(), get<Logger>())
    }

    viewModel {
        AddProductPreviewViewModel(
            productRepository = get<ProductRepository>(),
            logger = get<Logger>(),
            urlProvider = get<UrlProvider>(),
            metricsWriter = get<MetricsWriter>(),
            newProductStore = get<NewProductStore>(),
            categoriesUseCase = get<ProductCategoriesUseCase>(),
            selectedWebsiteStore = get<SelectedWebsiteStore>()
        )
    }

    viewModel {
        ProductsListViewModel(
            selectedWebsiteStore = get<SelectedWebsiteStore>(),
            productRepository = get<ProductRepository>(),
            logger = get<Logger>(),
            metricsWriter = get<MetricsWriter>(),
            urlProvider = get<UrlProvider>(),
            networkConnectivityCheck = get<NetworkConnectivityCheck>(),
            categoriesUseCase = get<ProductCategoriesUseCase>()
        )
    }


    // Mixes inferred get() calls with one explicit type; each inferred type comes from the
    // matching named constructor parameter.
    viewModel { MediaManagerViewModel(
        productRepository = get(),
        videoThumbnailProvider = get(),
        selectedWebsiteStore = get<SelectedWebsiteStore>(),
        metricsWriter = get(),
        newProductStore = get(),
    ) }
}
