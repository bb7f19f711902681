/*
 * Defers resolving the Clock from the Koin scope of the given component until invoked.
 */
package com.landeto.polaris.ui.screens.websites

import android.content.ComponentCallbacks

import com.landeto.polaris.components.clock.Clock

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ClockInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Clock {
    
    /**
     * Nothing is cached here: whether repeated calls share an instance depends on how Clock is
     * defined in Koin.
     */
    override fun invoke() =
        callbacks.getKoinScope().get<Clock>(qualifier = qualifier, parameters = parameters)
}
