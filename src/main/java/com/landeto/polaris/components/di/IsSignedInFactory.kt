/*
 * Builds an IsSignedIn interactor over the SessionState resolved from the Koin scope with no
 * qualifier. The factory's parameters are ignored.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.domain.auth.SessionState
import com.landeto.polaris.domain.auth.interactors.IsSignedIn
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsSignedInFactory : (Scope, ParametersHolder) -> IsSignedIn {
    override fun invoke(scope: Scope, params: ParametersHolder): IsSignedIn {
        return IsSignedIn(scope.get<SessionState>(null, null))
    }
}
