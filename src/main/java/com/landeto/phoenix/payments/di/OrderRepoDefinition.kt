/*
 * Builds the OrderRepo for Koin as a plain function of scope and parameters, matching the shape of
 * a Koin definition, and resolves its PoskitProvider and OrderDao from that scope.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.data.order.OrderRepoImpl
import com.landeto.phoenix.payments.data.order.dao.OrderDao
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.domain.order.OrderRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OrderRepoDefinition : (Scope, ParametersHolder) -> OrderRepo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderRepo {
        // scope.get throws when either dependency has no definition, so creation fails outright.
        return OrderRepoImpl(
            poskitProvider = scope.get<PoskitProvider>(),
            orderDao = scope.get<OrderDao>(),
        )
    }
}
