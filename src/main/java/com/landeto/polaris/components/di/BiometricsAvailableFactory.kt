/*
 * Builds a BiometricsAvailable interactor around the BiometricsProvider taken from the Koin scope.
 * The lookup uses no qualifier, and the incoming parameters are unused.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.domain.auth.BiometricsProvider
import com.landeto.polaris.domain.auth.interactors.BiometricsAvailable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BiometricsAvailableFactory : (Scope, ParametersHolder) -> BiometricsAvailable {
    override fun invoke(scope: Scope, params: ParametersHolder): BiometricsAvailable {
        return BiometricsAvailable(scope.get<BiometricsProvider>(null, null))
    }
}
