/*
 * Lists the outcomes RefundTransactionRepo reports, a success and failure pair for each step. Only
 * the failed refund carries data: the PoskitError behind it.
 */
package com.landeto.poskit.payment.payments.refund

import com.landeto.poskit.models.PoskitError

sealed class RefundTransactionState {
    object FetchTokenSuccess : RefundTransactionState()
    object FetchTokenFailed : RefundTransactionState()

    object FetchTransactionSuccess : RefundTransactionState()
    object FetchTransactionFailed : RefundTransactionState()

    object RefundTransactionSuccess : RefundTransactionState()
    data class RefundTransactionFailed(val error: PoskitError) : RefundTransactionState()
}
