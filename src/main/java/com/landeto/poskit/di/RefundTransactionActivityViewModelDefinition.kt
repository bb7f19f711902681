/*
 * Supplies a RefundTransactionActivityViewModel that needs nothing from Koin.
 */
package com.landeto.poskit.di

import com.landeto.poskit.payment.presentation.refund.RefundTransactionActivityViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefundTransactionActivityViewModelDefinition : Function2<Scope, ParametersHolder, RefundTransactionActivityViewModel> {
    /**
     * Neither the scope nor the parameters are used, and each call runs the no-argument
     * constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = RefundTransactionActivityViewModel()
}
