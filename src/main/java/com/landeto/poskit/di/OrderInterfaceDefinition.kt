package com.landeto.poskit.di

import com.landeto.poskit.order.repository.OrderInterface
import com.landeto.poskit.order.repository.OrderInterfaceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * [OrderInterface] built on the application coroutine scope and the order service.
 */
internal object OrderInterfaceDefinition : Function2<Scope, ParametersHolder, OrderInterface> by { scope, _ ->
    OrderInterfaceImpl(scope.get(named("ApplicationCoroutineScope")), scope.get(), scope.get(), scope.get(), scope.get())
}
