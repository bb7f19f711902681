/*
 * Lazily resolves Logger from Koin on each invoke, without caching, using the qualifier and
 * parameters captured at construction.
 */
package com.landeto.polaris

import android.content.ComponentCallbacks

import com.landeto.gdkitx.logger.Logger

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [Logger] from the Koin scope of [callbacks].
 */
@OptIn(KoinInternalApi::class)
class InjectLogger(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> Logger {
    /**
     * Throws Koin's lookup error when no Logger definition matches.
     */
    override fun invoke(): Logger = callbacks.getKoinScope().get<Logger>(qualifier, function)
}
