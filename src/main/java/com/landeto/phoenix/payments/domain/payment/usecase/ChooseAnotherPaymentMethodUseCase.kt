/*
 * Hands the given listener to the payment interface obtained from the POS kit provider by
 * registering it as its choose-another-method callback; nothing is returned.
 */
package com.landeto.phoenix.payments.domain.payment.usecase

import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.poskit.payment.listeners.ChooseAnotherMethodListener

class ChooseAnotherPaymentMethodUseCase(
    private val poskitProvider: PoskitProvider
) {
    suspend operator fun invoke(listener: ChooseAnotherMethodListener) {
        val paymentInterface = poskitProvider.paymentInterface()
        paymentInterface.registerChooseAnotherMethodCallback(listener)
    }
}
