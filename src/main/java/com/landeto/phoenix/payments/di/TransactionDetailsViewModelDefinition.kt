/*
 * Builds the transaction details view model for Koin from one injection parameter plus
 * dependencies from the container.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.transactiondetails.TransactionDetailsViewModel
import com.landeto.poskit.util.UniversalCurrencyManager
import org.koin.core.definition.Definition

/**
 * The currency manager is built here with fixed arguments instead of coming from the container, so
 * each view model gets its own.
 */
val TransactionDetailsViewModelDefinition: Definition<TransactionDetailsViewModel> = { params ->
    TransactionDetailsViewModel(
        transactionUI = params.get(),
        universalCurrencyManager = UniversalCurrencyManager("USD", "EN", "US"),
        orderRepo = get(),
        errorMessageProvider = get(),
        dispatcherProvider = get(),
        transactionsRepository = get(),
        reporter = get()
    )
}
