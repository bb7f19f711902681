/*
 * Builds the TransactionsRepository for Koin from a scope, resolving a PoskitProvider and a Logger
 * and handing both to TransactionsRepositoryImpl, so both must be registered before this
 * definition runs.
 */
package com.landeto.phoenix.payments.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.data.transaction.TransactionsRepositoryImpl
import com.landeto.phoenix.payments.domain.transaction.TransactionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransactionsRepositoryDefinition : (Scope, ParametersHolder) -> TransactionsRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransactionsRepository {
        // Resolution happens on every invocation; a missing PoskitProvider or Logger makes
        // scope.get throw and nothing is returned.
        return TransactionsRepositoryImpl(
            poskitProvider = scope.get<PoskitProvider>(),
            logger = scope.get<Logger>(),
        )
    }
}
