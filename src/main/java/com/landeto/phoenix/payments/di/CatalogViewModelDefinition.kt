/*
 * Builds the catalog view model for Koin without any injection parameters.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.order.catalog.CatalogViewModel
import org.koin.core.definition.Definition

/**
 * The paging source is passed as a lambda, so it is resolved from the container each time it is
 * called.
 */
internal val CatalogViewModelDefinition: Definition<CatalogViewModel> = {
    CatalogViewModel(
        orderRepo = get(),
        dispatcherProvider = get(),
        productsPagingSource = { get() },
        mapper = get()
    )
}
