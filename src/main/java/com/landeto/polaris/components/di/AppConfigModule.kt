/*
 * Koin module that registers one shared AppConfigModel built from container dependencies.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.models.AppConfigModel

import org.koin.core.qualifier.named
import org.koin.dsl.module

val appConfigModule = module {
    // single keeps one instance for the app; the user agent header is looked up by its named
    // qualifier.
    single {
        AppConfigModel(
            dynamicFeatureStore = get(),
            userAgentDeviceHeader = get(named("UserAgentDeviceHeader")),
            networkingEnvironment = get()
        )
    }
}
