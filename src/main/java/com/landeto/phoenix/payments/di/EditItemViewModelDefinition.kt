package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemViewModel
import org.koin.core.definition.Definition

/**
 * The order item id must be supplied as an injection parameter; injecting without it fails when the view
 * model is created.
 */
val EditItemViewModelDefinition: Definition<EditItemViewModel> = { params ->
    EditItemViewModel(
        orderId = params.get(),
        orderRepo = get(),
        errorMessageProvider = get(),
        addOrUpdateOrderItemUseCase = get(),
        dispatcherProvider = get(),
        reporter = get(),
        commonAmountInputManager = get()
    )
}
