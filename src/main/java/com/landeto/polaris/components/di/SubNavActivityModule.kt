/*
 * Registers with Koin one shared GetPageFromUrlUseCase and a SubNavActivityViewModel definition,
 * which receives that same use case instance.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.ui.screens.webview.subnav.SubNavActivityViewModel
import com.landeto.polaris.ui.screens.webview.subnav.models.GetPageFromUrlUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val subNavActivityModule = module {
    single {
        GetPageFromUrlUseCase(
            hostProvider = get(),
            urlProvider = get()
        )
    }

    // Each view model owner gets its own instance, unlike the single use case above.
    viewModel {
        SubNavActivityViewModel(
            urlProvider = get(),
            getPageFromUrlUseCase = get(),
            metricsWriter = get()
        )
    }
}
