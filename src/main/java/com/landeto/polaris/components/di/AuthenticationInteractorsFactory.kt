/*
 * Builds the AuthenticationInteractors bundle by resolving each of its fourteen interactors from
 * the Koin scope and handing them to its constructor. The object is a plain function of scope and
 * parameters, so it can be given to Koin as a definition. It never reads the parameters.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.domain.auth.AuthenticationInteractors
import com.landeto.polaris.domain.auth.interactors.BiometricsAvailable
import com.landeto.polaris.domain.auth.interactors.BiometricsEnabledForUser
import com.landeto.polaris.domain.auth.interactors.BiometricsPrompt
import com.landeto.polaris.domain.auth.interactors.BiometricsRetrievePasswordForUser
import com.landeto.polaris.domain.auth.interactors.BiometricsUpdateUser
import com.landeto.polaris.domain.auth.interactors.IsSignedIn
import com.landeto.polaris.domain.auth.interactors.LoginWithUsernamePassword
import com.landeto.polaris.domain.auth.interactors.PickSecondFactor
import com.landeto.polaris.domain.auth.interactors.RequestVerificationCode
import com.landeto.polaris.domain.auth.interactors.ResendSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.RestoreLastUser
import com.landeto.polaris.domain.auth.interactors.SaveLastUser
import com.landeto.polaris.domain.auth.interactors.SubmitSecondFactorCode
import com.landeto.polaris.domain.auth.interactors.SubmitVerificationCode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object is stateless, and every call resolves its dependencies again from the scope it is
 * given. Whether those interactors are shared or new depends on how each type is defined in that
 * scope.
 */
internal object AuthenticationInteractorsFactory : (Scope, ParametersHolder) -> AuthenticationInteractors {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthenticationInteractors {
        // Arguments are passed by position, in the order the constructor declares them. Each
        // lookup uses no qualifier and no parameters, so it takes the default definition of that
        // type. Koin throws if any of the types has no definition.
        return AuthenticationInteractors(
            scope.get<LoginWithUsernamePassword>(null, null),
            scope.get<SubmitSecondFactorCode>(null, null),
            scope.get<ResendSecondFactorCode>(null, null),
            scope.get<PickSecondFactor>(null, null),
            scope.get<RequestVerificationCode>(null, null),
            scope.get<SubmitVerificationCode>(null, null),
            scope.get<BiometricsAvailable>(null, null),
            scope.get<BiometricsEnabledForUser>(null, null),
            scope.get<BiometricsUpdateUser>(null, null),
            scope.get<BiometricsRetrievePasswordForUser>(null, null),
            scope.get<BiometricsPrompt>(null, null),
            scope.get<RestoreLastUser>(null, null),
            scope.get<SaveLastUser>(null, null),
            scope.get<IsSignedIn>(null, null),
        )
    }
}
