/*
 * Builds the transactions list view model for Koin without any injection parameters.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.transactions.TransactionsViewModel
import org.koin.core.definition.Definition

/**
 * All five dependencies come from the container, and a missing binding fails when the view model
 * is created.
 */
val TransactionsViewModelDefinition: Definition<TransactionsViewModel> = {
    TransactionsViewModel(
        transactionsRepository = get(),
        dispatcherProvider = get(),
        errorMessageProvider = get(),
        reporter = get(),
        gdConnectivityManager = get()
    )
}
