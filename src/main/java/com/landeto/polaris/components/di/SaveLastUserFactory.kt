/*
 * Builds a SaveLastUser interactor over the UserStore resolved from the Koin scope. The factory
 * ignores its parameters.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.domain.auth.UserStore
import com.landeto.polaris.domain.auth.interactors.SaveLastUser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveLastUserFactory : (Scope, ParametersHolder) -> SaveLastUser {
    override fun invoke(scope: Scope, params: ParametersHolder): SaveLastUser {
        return SaveLastUser(scope.get<UserStore>(null, null))
    }
}
