/*
 * Builds an EditTaxUseCase from Settings, the amount calculator, the order repository and the
 * item-tax lookup, all resolved from the given Koin scope.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.data.settings.Settings
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.order.usecase.CalculateOrderAmountsUseCase
import com.landeto.phoenix.payments.domain.order.usecase.EditTaxUseCase
import com.landeto.phoenix.payments.domain.order.usecase.GetOrderItemTaxesUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditTaxUseCaseFactory : (Scope, ParametersHolder) -> EditTaxUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): EditTaxUseCase {
        // Settings comes first and the repository third here, unlike the other order factories,
        // which put OrderRepo first. Keep this order in line with the EditTaxUseCase constructor.
        return EditTaxUseCase(
            scope.get<Settings>(),
            scope.get<CalculateOrderAmountsUseCase>(),
            scope.get<OrderRepo>(),
            scope.get<GetOrderItemTaxesUseCase>()
        )
    }
}
