/*
 * Creates PaymentServiceConnectionViewModel with only a logger, the device interface and the
 * analytics service taken from the Koin scope.
 */
package com.landeto.poskit.di

import com.landeto.poskit.payment.presentation.serivceconnection.PaymentServiceConnectionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentServiceConnectionViewModelDefinition :
    Function2<Scope, ParametersHolder, PaymentServiceConnectionViewModel> {
    /**
     * The parameters are ignored. Each call builds a new view model from the three scope lookups.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PaymentServiceConnectionViewModel(
        logger = scope.get(),
        deviceInterface = scope.get(),
        analyticService = scope.get()
    )
}
