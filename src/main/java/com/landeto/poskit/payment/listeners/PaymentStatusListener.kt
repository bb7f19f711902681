package com.landeto.poskit.payment.listeners

import co.belvino.os.model.Payment
import com.landeto.poskit.callback.PosCallback
import com.landeto.poskit.models.PoskitError

/**
 * Only onError accepts a null payment, so a failure may arrive without any payment object.
 */
interface PaymentStatusListener : PosCallback {

    /**
     * called when payment is success
     *
     * @param payment completed payment
     */
    fun onResult(payment: Payment)

    /**
     * called when payment is cancelled
     *
     * @param payment cancelled payment
     */
    fun onCancel(payment: Payment)

    /**
     * called when payment is failed
     *
     * @param payment payment that is failed
     */
    fun onError(payment: Payment?, error: PoskitError)
}
