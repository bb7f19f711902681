/*
 * Supplies CurrencyHelper from Koin lazily, keeping the lookup out of the component's
 * construction.
 */
package com.landeto.polaris.ui.screens.websites

import android.content.ComponentCallbacks

import com.landeto.polaris.helpers.CurrencyHelper

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CurrencyHelperInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CurrencyHelper {

    /**
     * Qualifier and parameters pass straight through; a null qualifier selects the unqualified
     * definition, and a missing definition throws.
     */
    override fun invoke() =
        callbacks.getKoinScope().get<CurrencyHelper>(qualifier = qualifier, parameters = parameters)
}
