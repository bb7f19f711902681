package com.landeto.poskit.payment.listeners

import co.belvino.api.model.Transaction
import com.landeto.poskit.callback.PosCallback
import com.landeto.poskit.models.PoskitError
import java.util.UUID

/**
 * Cancel and error report only the transaction id, so the full Transaction is available in
 * onResult alone.
 */
interface TransactionStatusListener : PosCallback {

    /**
     * called when transaction is success
     *
     * @param transaction completed transaction
     */
    fun onResult(transaction: Transaction)

    /**
     * called when transaction is cancelled
     *
     * @param transactionId cancelled transaction id
     */
    fun onCancel(transactionId: UUID)

    /**
     * called when transaction is failed
     *
     * @param transactionId transaction that is failed
     */
    fun onError(transactionId: UUID, error: PoskitError)
}
