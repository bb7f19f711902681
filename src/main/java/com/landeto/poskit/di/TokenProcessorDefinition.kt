package com.landeto.poskit.di

import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.token.TokenProcessorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [TokenProcessor] built from the [com.landeto.poskit.token.TokenService] and the logger.
 */
internal object TokenProcessorDefinition: Function2<Scope, ParametersHolder, TokenProcessor>by{ scope, _ ->
    TokenProcessorImpl(scope.get(), scope.get())
}
