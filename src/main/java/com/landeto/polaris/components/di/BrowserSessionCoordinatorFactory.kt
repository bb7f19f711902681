/*
 * Assembles a BrowserSessionCoordinator from three collaborators resolved in the Koin scope: a
 * Logger, the TokenTransferRepository and the UrlProvider.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.components.api.common.tokenTransfer.TokenTransferRepository
import com.landeto.polaris.helpers.BrowserSessionCoordinator
import com.landeto.polaris.providers.UrlProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrowserSessionCoordinatorFactory : (Scope, ParametersHolder) -> BrowserSessionCoordinator {
    override fun invoke(scope: Scope, params: ParametersHolder): BrowserSessionCoordinator {
        // The arguments are positional, in the order logger, repository, URL provider. Each lookup
        // uses the default, unqualified definition of its type, and the factory's parameters are
        // not read.
        return BrowserSessionCoordinator(
            scope.get<Logger>(null, null),
            scope.get<TokenTransferRepository>(null, null),
            scope.get<UrlProvider>(null, null),
        )
    }
}
