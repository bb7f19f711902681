/*
 * Creates a new AuthuiEventBusProvider on each call, needing nothing from the Koin scope and
 * ignoring the parameters.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.ui.screens.webview.AuthuiEventBusProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthuiEventBusProviderFactory : (Scope, ParametersHolder) -> AuthuiEventBusProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthuiEventBusProvider = AuthuiEventBusProvider()
}
