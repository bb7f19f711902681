/*
 * Lazily obtains the MetricsWriter from Koin for a component, in the same shape as the other
 * injection suppliers in this package.
 */
package com.landeto.polaris.ui.screens.websites

import android.content.ComponentCallbacks

import com.landeto.polaris.domain.metrics.MetricsWriter

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MetricsWriterInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MetricsWriter {
    
    /**
     * Throws if Koin has no MetricsWriter definition for this qualifier in the resolved scope.
     */
    override fun invoke() =
        callbacks.getKoinScope().get<MetricsWriter>(qualifier = qualifier, parameters = parameters)
}
