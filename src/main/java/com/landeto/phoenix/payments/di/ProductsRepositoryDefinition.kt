/*
 * Supplies ProductsRepository as MockProductsRepositoryImpl, built without resolving anything from
 * the scope.
 */
package com.landeto.phoenix.payments.di

import com.landeto.phoenix.payments.data.product.MockProductsRepositoryImpl
import com.landeto.phoenix.payments.domain.product.ProductsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductsRepositoryDefinition : (Scope, ParametersHolder) -> ProductsRepository {
    /**
     * Each call creates a new instance; sharing depends on how the definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductsRepository =
        MockProductsRepositoryImpl()
}
