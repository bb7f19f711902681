/*
 * Registers the website, store-config and new-site screen types with Koin. Each single is built
 * lazily on first request and then shared, so every view model that asks for SelectedWebsiteStore
 * gets the same one. Each factory makes a fresh view model per request. Dependencies are looked up
 * by type, and by qualifier where several bindings share a type. Declaration order inside the
 * module does not matter, but each get must match a definition in the loaded modules or resolution
 * throws when the instance is created.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.gdkitx.reporter.destinations.traffic2.Traffic2ReporterDestination
import com.landeto.gdkitx.settingstore.SettingStore
import com.landeto.polaris.components.api.store.FetchStoreConfigUseCase
import com.landeto.polaris.components.api.store.StoreConfigStore
import com.landeto.polaris.components.api.store.StoreRepository
import com.landeto.polaris.components.api.suggestion.DefaultSuggestionValidationProvider
import com.landeto.polaris.components.api.websites.SelectedWebsiteStore
import com.landeto.polaris.components.api.websites.WebsitesRepository
import com.landeto.polaris.components.clock.Clock
import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.domain.auth.interactors.IsSignedIn
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.suggestions.SuggestionsRepository
import com.landeto.polaris.domain.website.models.Category
import com.landeto.polaris.helpers.CurrencyHelper
import com.landeto.polaris.helpers.MarketHelper
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.OnboardingViewModel
import com.landeto.polaris.ui.screens.newSite.NewSiteDetailsViewModel
import com.landeto.polaris.ui.screens.newSite.NewSiteSearchCategoriesViewModel
import com.landeto.polaris.ui.screens.newSite.NewSiteViewModel
import com.landeto.polaris.ui.screens.newSite.PreviewViewModel
import com.landeto.polaris.ui.screens.newSite.TemplatesViewModel
import com.landeto.polaris.ui.screens.websites.WebsitesViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

val websitesModule = module {
    single {
        // The visitIdDelegate lambda calls get each time it runs, not once at construction, so it
        // reads the Traffic2ReporterDestination's visitGuid as it is at that call.
        WebsitesRepository(
            apiClient = get<ApiClient>(named("AuthenticatedApiClient")),
            urlProvider = get<UrlProvider>(),
            visitIdDelegate = { get<Traffic2ReporterDestination>().visitGuid }
        )
    }

    // A single instance, so every consumer here shares the same selected-website state. That
    // includes FetchStoreConfigUseCase and the WebsitesViewModel, NewSiteDetailsViewModel and
    // OnboardingViewModel factories.
    single {
        SelectedWebsiteStore(
            sessionState = get<SessionState>(),
            settingStore = get<SettingStore>(named("GlobalSettingsStore")),
            coroutineScope = get<CoroutineScope>(named("applicationCoroutineScope")),
            logger = get<Logger>()
        )
    }

    single {
        StoreRepository(
            apiClient = get<ApiClient>(named("AuthenticatedApiClient")),
            urlProvider = get<UrlProvider>()
        )
    }

    // Shared with FetchStoreConfigUseCase, which receives this same instance. Anything resolving
    // StoreConfigStore elsewhere gets the same object.
    single {
        StoreConfigStore()
    }

    // Combines the shared selected-website store, StoreRepository and StoreConfigStore. Its scope
    // is the named application coroutine scope rather than a per-screen one.
    single {
        FetchStoreConfigUseCase(
            selectedWebsiteStore = get<SelectedWebsiteStore>(),
            storeRepository = get<StoreRepository>(),
            storeConfigStore = get<StoreConfigStore>(),
            scope = get<CoroutineScope>(named("applicationCoroutineScope")),
            logger = get<Logger>()
        )
    }


    // A factory, so each request yields a new WebsitesViewModel. The stores and use case it
    // receives are still the shared singles above.
    factory {
        WebsitesViewModel(
            websitesRepository = get<WebsitesRepository>(),
            suggestionsRepository = get<SuggestionsRepository>(),
            metricsWriter = get<MetricsWriter>(),
            marketHelper = get<MarketHelper>(),
            suggestionValidationProvider = get<DefaultSuggestionValidationProvider>(),
            urlProvider = get<UrlProvider>(),
            appConfigModel = get<AppConfigModel>(),
            clock = get<Clock>(),
            selectedWebsiteStore = get<SelectedWebsiteStore>(),
            fetchStoreConfigUseCase = get<FetchStoreConfigUseCase>(),
            currencyHelper = get<CurrencyHelper>()
        )
    }

    factory {
        NewSiteViewModel(
            websitesRepository = get<WebsitesRepository>()
        )
    }
    factory {
        PreviewViewModel(
            isSignedIn = get<IsSignedIn>(),
            metricsWriter = get<MetricsWriter>(),
            urlProvider = get<UrlProvider>()
        )
    }

    factory {
        TemplatesViewModel(
            metricsWriter = get<MetricsWriter>(),
            urlProvider = get<UrlProvider>(),
            appConfigModel = get<AppConfigModel>()
        )
    }
    factory {
        NewSiteDetailsViewModel(
            metricsWriter = get<MetricsWriter>(),
            websitesRepository = get<WebsitesRepository>(),
            appConfigModel = get<AppConfigModel>(),
            selectedWebsiteStore = get<SelectedWebsiteStore>()
        )
    }
    // The caller must supply the Category as a Koin parameter when resolving, for example by
    // passing parametersOf(category). Resolving without it fails when the parameter is
    // destructured.
    factory { (initialCategory: Category) ->
        NewSiteSearchCategoriesViewModel(
            category = initialCategory,
            websitesRepository = get<WebsitesRepository>()
        )
    }
    factory {
        OnboardingViewModel(
            appConfigModel = get<AppConfigModel>(),
            selectedWebsiteStore = get<SelectedWebsiteStore>(),
            clock = get<Clock>()
        )
    }
}
