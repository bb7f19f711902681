package com.landeto.poskit.di

import com.landeto.poskit.activation.ActivationProcessor
import com.landeto.poskit.activation.ActivationProcessorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [ActivationProcessor] built from the activation record store, the business processor and the logger.
 */
internal object ActivationProcessorDefinition : Function2<Scope, ParametersHolder, ActivationProcessor> by { scope, _ ->
    ActivationProcessorImpl(scope.get(), scope.get(), scope.get())
}
