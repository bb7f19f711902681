/*
 * Builds a BiometricsUpdateUser interactor around the BiometricsProvider resolved from the Koin
 * scope without a qualifier. The parameters passed to the factory are ignored.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.domain.auth.BiometricsProvider
import com.landeto.polaris.domain.auth.interactors.BiometricsUpdateUser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BiometricsUpdateUserFactory : (Scope, ParametersHolder) -> BiometricsUpdateUser {
    override fun invoke(scope: Scope, params: ParametersHolder): BiometricsUpdateUser {
        return BiometricsUpdateUser(scope.get<BiometricsProvider>(null, null))
    }
}
