/*
 * Creates a TokenTransferRepository over the TokenTransferGateway resolved from the Koin scope.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.components.api.common.tokenTransfer.TokenTransferGateway
import com.landeto.polaris.components.api.common.tokenTransfer.TokenTransferRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenTransferRepositoryFactory : (Scope, ParametersHolder) -> TokenTransferRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): TokenTransferRepository {
        // The gateway is requested by its interface type, so the repository works with whichever
        // implementation that type is defined as.
        return TokenTransferRepository(scope.get<TokenTransferGateway>(null, null))
    }
}
