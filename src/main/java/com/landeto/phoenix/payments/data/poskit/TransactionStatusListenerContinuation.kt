package com.landeto.phoenix.payments.data.poskit

import co.belvino.api.model.Transaction
import com.landeto.phoenix.payments.domain.exception.toException
import com.landeto.phoenix.payments.domain.model.poskit.TransactionStatusResult
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.listeners.TransactionStatusListener
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Class that implements [TransactionStatusListener] to handle the asynchronous
 * callbacks and wrap them in a suspending coroutine.
 * It is used when the user wants to get the status on an ongoing or completed
 * transaction.
 *
 * @param continuation The continuation corresponding to the coroutine execution
 */
internal class TransactionStatusListenerContinuation(
    continuation: CancellableContinuation<TransactionStatusResult>
) : TransactionStatusListener {
    /**
     * Resumed at most once: each callback checks isActive first, so a callback arriving after
     * cancellation or after an earlier resume is dropped instead of resuming twice, which would
     * throw.
     */
    private val continuation = continuation

    /** See [TransactionStatusListener.onCancel] */
    override fun onCancel(transactionId: UUID) {
        if (continuation.isActive) {
            continuation.resume(TransactionStatusResult.Cancelled)
        }
    }

    /** See [TransactionStatusListener.onError] */
    override fun onError(transactionId: UUID, error: PoskitError) {
        if (continuation.isActive) {
            // The error is converted to a domain exception and delivered as a Failure value, so
            // the awaiting caller never has it thrown.
            val exception = error.toException()
            continuation.resume(TransactionStatusResult.Failure(exception))
        }
    }

    /** See [TransactionStatusListener.onResult] */
    override fun onResult(transaction: Transaction) {
        if (continuation.isActive) {
            continuation.resume(TransactionStatusResult.Success(transaction))
        }
    }
}
