package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel
import org.koin.core.definition.Definition

/**
 * The caller supplies name, display value and tax id as injection parameters; the remaining
 * dependencies come from the container.
 */
val EditTaxesViewModelDefinition: Definition<EditTaxesViewModel> = { params ->
    EditTaxesViewModel(
        name = params.get(),
        displayValue = params.get(),
        orderTaxId = params.get(),
        editTaxUseCase = get(),
        coroutineDispatcherProvider = get(),
        settings = get(),
        eventReporter = get()
    )
}
