/*
 * Builds a DepositViewModel for Koin. Most dependencies are resolved from the scope by constructor
 * parameter type, and the passed parameters are unused.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.ui.screens.deposit.DepositViewModel
import com.landeto.poskit.util.UniversalCurrencyManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DepositViewModelDefinition : Function2<Scope, ParametersHolder, DepositViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DepositViewModel {
        // Two arguments differ from the rest. The paging source is a lambda, so the scope lookup
        // runs each time the view model calls it. The currency manager is built here with fixed
        // USD, EN and US values.
        return DepositViewModel(
            getDepositDateRangeUseCase = scope.get(),
            fetchPayoutLedgerUseCase = scope.get(),
            errorMessageProvider = scope.get(),
            depositHistoryPagingSource = { scope.get() },
            coroutineDispatcherProvider = scope.get(),
            depositTransferUiMapper = scope.get(),
            universalCurrencyManager = UniversalCurrencyManager("USD", "EN", "US"),
            logger = scope.get(),
            fetchPayoutUpcomingUseCase = scope.get(),
            reporter = scope.get(),
            poskitProvider = scope.get(),
        )
    }
}
