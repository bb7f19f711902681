/*
 * Creates a LegalViewModel from the UrlProvider, the AppConfigModel and the MetricsWriter in the
 * Koin scope.
 */
package com.landeto.polaris.components.di

import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.models.AppConfigModel
import com.landeto.polaris.providers.UrlProvider
import com.landeto.polaris.ui.screens.signin.LegalViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LegalViewModelFactory : (Scope, ParametersHolder) -> LegalViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): LegalViewModel {
        // Arguments go in constructor order: URL provider, app config, metrics writer. Each is the
        // unqualified definition of its type, and the factory ignores its parameters.
        return LegalViewModel(
            scope.get<UrlProvider>(null, null),
            scope.get<AppConfigModel>(null, null),
            scope.get<MetricsWriter>(null, null),
        )
    }
}
