/*
 * Function object that defers resolving AppConfigModel until it is invoked, repeating the Koin
 * lookup with the stored qualifier and parameter supplier on every call.
 */
package com.landeto.polaris

import android.content.ComponentCallbacks

import com.landeto.polaris.models.AppConfigModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [AppConfigModel] from the Koin scope of [callbacks].
 */
@OptIn(KoinInternalApi::class)
class InjectAppConfigModel(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> AppConfigModel {
    /**
     * A null qualifier selects the unqualified definition, and Koin throws here if no matching
     * definition is registered.
     */
    override fun invoke(): AppConfigModel = callbacks.getKoinScope().get<AppConfigModel>(qualifier, function)
}
