/*
 * Koin module that builds a new AccountViewModel on each request, resolving every constructor
 * argument from the container.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.ui.screens.account.AccountViewModel

import org.koin.dsl.module

val accountModule = module {
    // factory, not single: each injection gets a fresh view model instance.
    factory { AccountViewModel(
        logout = get(),
        metricsWriter = get(),
        authenticationProvider = get(),
        shopperRepository = get(),
        appConfigModel = get(),
        urlProvider = get(),
        marketHelper = get(),
        logger = get(),
        featureFlags = get(),
        browserSessionCoordinator = get()
    ) }
}
