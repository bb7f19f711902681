/*
 * Builds a BiometricsRetrievePasswordForUser interactor from the scope's BiometricsProvider and
 * MetricsWriter.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.domain.auth.BiometricsProvider
import com.landeto.polaris.domain.auth.interactors.BiometricsRetrievePasswordForUser
import com.landeto.polaris.domain.metrics.MetricsWriter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BiometricsRetrievePasswordForUserFactory : (Scope, ParametersHolder) -> BiometricsRetrievePasswordForUser {
    override fun invoke(scope: Scope, params: ParametersHolder): BiometricsRetrievePasswordForUser {
        // The provider comes first and the writer second, matching the constructor. Neither lookup
        // takes a qualifier or parameters, and Koin throws if either type is undefined.
        return BiometricsRetrievePasswordForUser(
            scope.get<BiometricsProvider>(null, null),
            scope.get<MetricsWriter>(null, null),
        )
    }
}
