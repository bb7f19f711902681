/*
 * Function object that defers resolving CrashlyticsService until it is invoked. It keeps no
 * result, so every invoke performs a fresh Koin lookup.
 */
package com.landeto.polaris

import android.content.ComponentCallbacks

import com.landeto.polaris.services.CrashlyticsService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [CrashlyticsService] from the Koin scope of [callbacks].
 */
@OptIn(KoinInternalApi::class)
class InjectCrashlyticsService(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> CrashlyticsService {
    /**
     * Uses the stored qualifier and optional parameter supplier. Koin throws if no definition
     * matches them.
     */
    override fun invoke(): CrashlyticsService = callbacks.getKoinScope().get<CrashlyticsService>(qualifier, function)
}
