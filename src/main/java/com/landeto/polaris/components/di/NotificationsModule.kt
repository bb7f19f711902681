/*
 * Registers with Koin how to build the notifications screen's view model.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.helpers.NotificationsHelper
import com.landeto.polaris.ui.screens.account.notifications.NotificationsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** DI module for the notifications screen. */
val notificationsModule = module {
    // Dependencies are resolved by type, so MetricsWriter and NotificationsHelper must be bound in
    // a loaded module.
    viewModel {
        NotificationsViewModel(
            metricsWriter = get(),
            notificationsHelper = get()
        )
    }
}
