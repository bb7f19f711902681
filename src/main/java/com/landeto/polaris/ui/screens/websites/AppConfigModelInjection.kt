/*
 * Resolves AppConfigModel from Koin only when invoked, so it can back a lazy property.
 */
package com.landeto.polaris.ui.screens.websites

import android.content.ComponentCallbacks

import com.landeto.polaris.models.AppConfigModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppConfigModelInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AppConfigModel {

    /**
     * Each call repeats the lookup with the given qualifier and parameters; Koin throws when no
     * definition matches.
     */
    override fun invoke() =
        callbacks.getKoinScope().get<AppConfigModel>(qualifier = qualifier, parameters = parameters)
}
