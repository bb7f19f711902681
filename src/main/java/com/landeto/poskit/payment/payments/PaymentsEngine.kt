/*
 * Declares yes/no checks over a Transaction, a Payment, PaymentSettings or raw CVM bytes for
 * payment flows. Every method returns a Boolean and none reports an error.
 */
package com.landeto.poskit.payment.payments

import co.belvino.api.model.Transaction
import co.belvino.os.model.Payment
import co.belvino.os.model.PaymentSettings

interface PaymentsEngine {
    /**
     * The CVM result may be null, so callers can pass bytes they may not have read.
     */
    fun isSignatureRequired(cvmResult: ByteArray?): Boolean
    fun shouldCaptureEMVData(transaction: Transaction): Boolean
    fun isCashTransaction(transaction: Transaction): Boolean
    fun isMSRTransaction(transaction: Transaction): Boolean
    fun isEMVContactTransaction(transaction: Transaction): Boolean
    fun isPartialPayment(transaction: Transaction, payment: Payment): Boolean
    fun isSignatureOrTipRequired(transaction: Transaction, paymentSettings: PaymentSettings): Boolean
}
