/*
 * Gives Koin a factory for CollectTipAndSignatureViewModel. It resolves analytics, logging, the
 * token and transaction processors, the active business provider and the amount input manager from
 * one scope.
 */
package com.landeto.poskit.di

import com.landeto.poskit.payment.presentation.collecttipandsignature.CollectTipAndSignatureViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectTipAndSignatureViewModelDefinition :
    Function2<Scope, ParametersHolder, CollectTipAndSignatureViewModel> {
    /**
     * Named arguments tie each resolved dependency to its parameter by name rather than position.
     * Runtime parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CollectTipAndSignatureViewModel(
        analyticService = scope.get(),
        logger = scope.get(),
        tokenProcessor = scope.get(),
        transactionProcessor = scope.get(),
        activeBusinessProvider = scope.get(),
        commonAmountInputManager = scope.get(),
    )
}
