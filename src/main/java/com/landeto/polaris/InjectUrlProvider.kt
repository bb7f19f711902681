/*
 * Defers resolving UrlProvider until invoked. Every call repeats the Koin lookup with the captured
 * qualifier and parameter supplier, and nothing is cached.
 */
package com.landeto.polaris

import android.content.ComponentCallbacks

import com.landeto.polaris.providers.UrlProvider

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [UrlProvider] from the Koin scope of [callbacks].
 */
@OptIn(KoinInternalApi::class)
internal class InjectUrlProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> UrlProvider {
    /**
     * Koin throws here if no matching UrlProvider definition exists.
     */
    override fun invoke(): UrlProvider = callbacks.getKoinScope().get<UrlProvider>(qualifier, function)
}
