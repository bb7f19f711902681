/*
 * Builds a BiometricsPrompt from the scope's BiometricsProvider and MetricsWriter.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.domain.auth.BiometricsProvider
import com.landeto.polaris.domain.auth.interactors.BiometricsPrompt
import com.landeto.polaris.domain.metrics.MetricsWriter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BiometricsPromptFactory : (Scope, ParametersHolder) -> BiometricsPrompt {
    override fun invoke(scope: Scope, params: ParametersHolder): BiometricsPrompt {
        // Both lookups use no qualifier, so each takes the default definition of its type. The
        // order must match the constructor, and the factory's parameters are unused.
        return BiometricsPrompt(
            scope.get<BiometricsProvider>(null, null),
            scope.get<MetricsWriter>(null, null),
        )
    }
}
