/*
 * Defers resolving AuthuiEventBusProvider until invoked. Nothing is cached, so each call asks Koin
 * again and gets whatever the definition's lifetime yields: a shared single or a new factory
 * instance.
 */
package com.landeto.polaris

import android.content.ComponentCallbacks

import com.landeto.polaris.ui.screens.webview.AuthuiEventBusProvider

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AuthuiEventBusProvider] from the Koin scope of [callbacks].
 */
@OptIn(KoinInternalApi::class)
class InjectAuthuiEventBusProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> AuthuiEventBusProvider {
    /**
     * Koin throws here when no matching definition is registered.
     */
    override fun invoke(): AuthuiEventBusProvider =
        callbacks.getKoinScope().get<AuthuiEventBusProvider>(qualifier, function)
}
