/*
 * Registers Koin definitions for the webview screen: a view model created per request, plus one
 * shared CookieManager and one JavascriptInterfaceRegistry.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.components.cookies.CookieManager
import com.landeto.polaris.ui.screens.webview.JavascriptInterfaceRegistry
import com.landeto.polaris.ui.screens.webview.WebviewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val webviewModule = module {

    viewModel { WebviewViewModel(get(), get()) }

    single {
        // Plain get() calls resolve by parameter type, and named ones choose among same-typed
        // bindings, so the arguments must follow the constructor's order.
        CookieManager(
            get(), get(), get(), get(), get(named("traffic2")),
            get(), get(named("visitorId")), get(named("applicationCoroutineScope"))
        )
    }

    single { JavascriptInterfaceRegistry() }

}
