/*
 * Builds a CommonAmountInputManager for Koin and reads nothing from the scope or the parameters.
 */
package com.landeto.phoenix.payments.di

import com.landeto.poskit.util.CommonAmountInputManager
import com.landeto.poskit.util.UniversalCurrencyManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AmountInputManagerFactory : (Scope, ParametersHolder) -> CommonAmountInputManager {
    /**
     * Each call makes a new manager around a UniversalCurrencyManager given the fixed arguments
     * "USD", "EN" and "US".
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommonAmountInputManager =
        CommonAmountInputManager(UniversalCurrencyManager("USD", "EN", "US"))
}
