package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.order.item.AddItemViewModel
import org.koin.core.definition.Definition

/**
 * The product id must be passed as a parameter when injecting; everything else is resolved from the
 * container.
 */
val AddItemViewModelDefinition: Definition<AddItemViewModel> = { params ->
    AddItemViewModel(
        productId = params.get(),
        orderRepo = get(),
        addOrUpdateOrderItemUseCase = get(),
        productsRepository = get(),
        productOrderItemMapper = get(),
        dispatcherProvider = get()
    )
}
