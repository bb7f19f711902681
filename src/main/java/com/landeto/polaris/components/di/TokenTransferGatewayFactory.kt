/*
 * Binds the TokenTransferGateway type to a DefaultTokenTransferGateway built around the GDAuth
 * instance from the Koin scope.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.auth.GDAuth
import com.landeto.polaris.components.api.common.tokenTransfer.DefaultTokenTransferGateway
import com.landeto.polaris.components.api.common.tokenTransfer.TokenTransferGateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TokenTransferGatewayFactory : (Scope, ParametersHolder) -> TokenTransferGateway {
    override fun invoke(scope: Scope, params: ParametersHolder): TokenTransferGateway {
        // The declared return type is the interface, so callers resolving TokenTransferGateway
        // never see the implementation class chosen here.
        return DefaultTokenTransferGateway(scope.get<GDAuth>(null, null))
    }
}
