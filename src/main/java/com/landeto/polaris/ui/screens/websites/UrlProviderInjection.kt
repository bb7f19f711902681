/*
 * Resolves UrlProvider from Koin on demand through the scope bound to the component callbacks.
 */
package com.landeto.polaris.ui.screens.websites

import android.content.ComponentCallbacks

import com.landeto.polaris.providers.UrlProvider

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UrlProviderInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UrlProvider {
    /**
     * The lookup reruns on every call; a missing definition or unmatched qualifier ends in an
     * exception.
     */
    override fun invoke() =
        callbacks.getKoinScope().get<UrlProvider>(qualifier = qualifier, parameters = parameters)
}
