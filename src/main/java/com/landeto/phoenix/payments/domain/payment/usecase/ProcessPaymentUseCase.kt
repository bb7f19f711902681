/*
 * Runs a Payment through the payment interface obtained from the POS kit provider, using the
 * processPayment extension, and hands back its GDResult unchanged.
 */
package com.landeto.phoenix.payments.domain.payment.usecase

import co.belvino.os.model.Payment

import com.landeto.gdkitx.GDResult
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.data.poskit.processPayment

class ProcessPaymentUseCase(
    private val poskitProvider: PoskitProvider
) {
    suspend operator fun invoke(payment: Payment): GDResult<Payment> {
        // The interface is fetched anew on each invocation rather than held in a field.
        val paymentInterface = poskitProvider.paymentInterface()
        // Suspends until the POS kit reports the payment status
        return paymentInterface.processPayment(payment)
    }
}
