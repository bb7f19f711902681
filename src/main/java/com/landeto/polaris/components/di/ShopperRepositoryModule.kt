/*
 * Koin wiring for the shopper repository, its network gateway and its local store. The repository
 * is a single and receives the authentication provider, store and gateway from this same graph.
 * The gateway comes from a factory that builds a fresh ApiClient from the host provider's shopper
 * settings.
 */
package com.landeto.polaris.components.di

import android.content.Context
import com.landeto.gdkitx.networking.api.ApiClient
import com.landeto.polaris.components.api.shopper.ShopperGatewayImpl
import com.landeto.polaris.components.api.shopper.ShopperRepositoryImpl
import com.landeto.polaris.components.api.shopper.ShopperStoreImpl
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.shopper.ShopperGateway
import com.landeto.polaris.domain.shopper.ShopperRepository
import com.landeto.polaris.domain.shopper.ShopperStore
import com.landeto.polaris.helpers.IPHelper
import com.landeto.polaris.providers.HostProvider
import com.google.gson.Gson
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val shopperRepositoryModule = module {
    single<ShopperRepository> {
        ShopperRepositoryImpl(
            get<AuthenticationProvider>(),
            get<ShopperStore>(),
            get<ShopperGateway>()
        )
    }

    // Each resolution builds a new gateway and ApiClient, but the single repository resolves it
    // only once.
    factory<ShopperGateway> {
        val hostProvider: HostProvider = get()
        // The three parameters go to the ApiClient definition in this order: scheme, shopper host,
        // port.
        val apiClient: ApiClient = get {
            parametersOf(
                hostProvider.getScheme(),
                hostProvider.getAPI_SHOPPER_HOST(),
                hostProvider.getPort()
            )
        }
        // The IP lookup is passed as a lambda, so the address is read whenever the gateway calls
        // it rather than being fixed at construction.
        ShopperGatewayImpl(apiClient) { IPHelper.getIPAddress(true) }
    }

    single<ShopperStore> {
        ShopperStoreImpl(get<Context>(), get<Gson>())
    }
}
