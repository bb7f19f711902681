/*
 * Builds the AuthenticationProvider from four bindings resolved out of the given Koin scope. The
 * object is itself a function of scope and parameters, so it can stand wherever a Koin definition
 * lambda is expected.
 */
package com.landeto.polaris.components.di

import com.landeto.gdkitx.auth.GDAuth
import com.landeto.gdkitx.logger.Logger
import com.landeto.polaris.domain.auth.AuthenticationProvider
import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.providers.auth.AuthenticationProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object AuthenticationProviderDefinition : (Scope, ParametersHolder) -> AuthenticationProvider {
    /**
     * The parameters holder is ignored. The app ID String is looked up under the "AppID"
     * qualifier, so an unqualified String binding would not satisfy it.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): AuthenticationProvider =
        AuthenticationProviderImpl(
            scope.get<GDAuth>(),
            scope.get<SessionState>(),
            scope.get<String>(named("AppID")),
            scope.get<Logger>(),
        )
}
