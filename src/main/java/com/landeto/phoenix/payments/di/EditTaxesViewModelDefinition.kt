package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.order.taxes.EditTaxesViewModel
import org.koin.core.definition.Definition

/**
 * The caller supplies title, message and request key as injection parameters; the remaining
 * dependencies come from the container.
 */
internal val EditTaxesViewModelDefinition: Definition<EditTaxesViewModel> = { params ->
    EditTaxesViewModel(
        title = params.get(0),
        message = params.get(1),
        requestKey = params.get(2),
        editTaxUseCase = get(),
        dispatcherProvider = get(),
        settings = get(),
        reporter = get()
    )
}
