/*
 * Hands out a UniversalCurrencyManager built from three fixed arguments; the scope and parameters
 * are ignored, so callers cannot pick other values through Koin.
 */
package com.landeto.poskit.di

import com.landeto.poskit.util.UniversalCurrencyManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UniversalCurrencyManagerDefinition : (Scope, ParametersHolder) -> UniversalCurrencyManager {
  override fun invoke(koinScope: Scope, parameters: ParametersHolder): UniversalCurrencyManager {
    //Default values are to be used for initialisation.
    return UniversalCurrencyManager("USD", "EN", "US")
  }
}
