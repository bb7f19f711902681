/*
 * Resolves DeepLinkManager from Koin when invoked, through the scope tied to the given component
 * callbacks.
 */
package com.landeto.polaris.ui.screens.websites

import android.content.ComponentCallbacks

import com.landeto.polaris.components.deepLink.DeepLinkManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeepLinkManagerInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DeepLinkManager {
    /**
     * Each invoke repeats the lookup, so a factory definition yields a fresh instance per call.
     */
    override fun invoke() =
        callbacks.getKoinScope().get<DeepLinkManager>(qualifier = qualifier, parameters = parameters)
}
