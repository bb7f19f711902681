/*
 * Builds a FetchPayoutUpcomingUseCase around a ReportsRepository resolved from the Koin scope, and
 * throws if the scope cannot supply one.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.domain.deposit.FetchPayoutUpcomingUseCase
import com.landeto.phoenix.payments.domain.reports.ReportsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchPayoutUpcomingUseCaseFactory : (Scope, ParametersHolder) -> FetchPayoutUpcomingUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FetchPayoutUpcomingUseCase {
        return FetchPayoutUpcomingUseCase(scope.get<ReportsRepository>())
    }
}
