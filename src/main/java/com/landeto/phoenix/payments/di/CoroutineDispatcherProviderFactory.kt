/*
 * Supplies Koin with a CoroutineDispatcherProvider, which takes no dependencies.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.domain.helpers.CoroutineDispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CoroutineDispatcherProviderFactory : (Scope, ParametersHolder) -> CoroutineDispatcherProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): CoroutineDispatcherProvider =
        CoroutineDispatcherProvider()
}
