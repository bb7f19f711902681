/*
 * Builds an OrderDetailsViewModel for Koin. Every argument except the currency manager is resolved
 * from the scope by its constructor parameter type, and the passed parameters are unused.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.order.details.OrderDetailsViewModel
import com.landeto.poskit.util.UniversalCurrencyManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderDetailsViewModelDefinition : Function2<Scope, ParametersHolder, OrderDetailsViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): OrderDetailsViewModel {
        // If any of these types has no definition reachable from the scope, Koin throws when the
        // view model is requested. The currency manager is created here with fixed USD, EN and US
        // values, so each view model gets its own.
        return OrderDetailsViewModel(
            repo = scope.get(),
            mapper = scope.get(),
            universalCurrencyManager = UniversalCurrencyManager("USD", "EN", "US"),
            dispatcherProvider = scope.get(),
            changeOrderItemQuantityUseCase = scope.get(),
            clearOrderUseCase = scope.get(),
            removeOrderItemUseCase = scope.get(),
            createPaymentUseCase = scope.get(),
            createBelvinoOrderUseCase = scope.get(),
            errorMessageProvider = scope.get(),
            processPaymentUseCase = scope.get(),
            subscribeCardReaderStateUseCase = scope.get(),
            chooseAnotherPaymentMethodUseCase = scope.get(),
            cardReaderStateMapper = scope.get(),
            poskitProvider = scope.get(),
            settings = scope.get(),
            reporter = scope.get()
        )
    }
}
