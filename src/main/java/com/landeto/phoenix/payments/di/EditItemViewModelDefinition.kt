package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.order.item.edit.EditItemViewModel
import org.koin.core.definition.Definition

/**
 * The item id must be supplied as an injection parameter; injecting without it fails when the view
 * model is created.
 */
val EditItemViewModelDefinition: Definition<EditItemViewModel> = { params ->
    EditItemViewModel(
        itemId = params.get(),
        orderRepo = get(),
        errorMessageProvider = get(),
        addOrUpdateOrderItemUseCase = get(),
        coroutineDispatcherProvider = get(),
        eventReporter = get(),
        commonAmountInputManager = get()
    )
}
