/*
 * Builds a RestoreLastUser interactor over the scope's UserStore. This is the same type
 * SaveLastUserFactory uses, so whether the two share state depends on how UserStore is defined.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.domain.auth.UserStore
import com.landeto.polaris.domain.auth.interactors.RestoreLastUser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RestoreLastUserFactory : (Scope, ParametersHolder) -> RestoreLastUser {
    override fun invoke(scope: Scope, params: ParametersHolder): RestoreLastUser {
        return RestoreLastUser(scope.get<UserStore>(null, null))
    }
}
