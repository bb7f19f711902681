/*
 * Wraps whatever UniversalCurrencyManager the scope resolves in a new CommonAmountInputManager, so
 * its currency behaviour follows that definition's defaults.
 */
package com.landeto.poskit.di

import com.landeto.poskit.util.CommonAmountInputManager
import com.landeto.poskit.util.UniversalCurrencyManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonAmountInputManagerDefinition : (Scope, ParametersHolder) -> CommonAmountInputManager {
  override fun invoke(koinScope: Scope, parameters: ParametersHolder): CommonAmountInputManager {
    return CommonAmountInputManager(koinScope.get<UniversalCurrencyManager>())
  }
}
