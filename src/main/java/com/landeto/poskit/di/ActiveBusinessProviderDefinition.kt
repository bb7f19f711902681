package com.landeto.poskit.di

import com.landeto.poskit.provider.ActiveBusinessProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [ActiveBusinessProvider] built from the token processor and the activation processor.
 */
internal object ActiveBusinessProviderDefinition : Function2<Scope, ParametersHolder, ActiveBusinessProvider> by { scope, _ ->
    ActiveBusinessProvider(scope.get(), scope.get())
}
