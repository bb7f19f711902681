/*
 * Registers Koin bindings that build one shared GdmCartApi from the event bus, URL provider,
 * JavaScript interface registry and Gson, and expose it through GdmCartApiAdapter as the Cart
 * interface.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.components.api.common.NetworkingEnvironment
import com.landeto.polaris.components.gdkit.cart.Cart
import com.landeto.polaris.components.gdkit.cart.GdmCartApi
import com.landeto.polaris.components.gdkit.cart.GdmCartApiAdapter
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.webview.AuthuiEventBusProvider
import com.landeto.polaris.ui.screens.webview.JavascriptInterfaceRegistry
import com.google.gson.Gson
import org.koin.dsl.module

val gdKitModule =
    module {
        single {
            GdmCartApi(
                get<AuthuiEventBusProvider>(),
                get<UrlProvider>(),
                get<JavascriptInterfaceRegistry>(),
                get<Gson>(),
            )
        }

        single<Cart> {
            GdmCartApiAdapter(get<GdmCartApi>())
        }

        // A factory reads NetworkingEnvironment.current again on every injection rather than
        // caching the first value.
        factory { NetworkingEnvironment.current }
    }
