/*
 * Bridges a TransactionListener to a cancellable coroutine. Both callbacks resume the coroutine
 * with a TransactionResult value rather than an exception, so errors reach the caller as Failure.
 */
package com.landeto.phoenix.payments.data.poskit

import co.belvino.api.model.Transaction
import com.landeto.phoenix.payments.domain.exception.toException
import com.landeto.phoenix.payments.domain.model.poskit.TransactionResult
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.listeners.TransactionListener
import kotlinx.coroutines.CancellableContinuation

internal class TransactionListenerContinuation(private val continuation: CancellableContinuation<TransactionResult>) : TransactionListener {
    override fun onError(error: PoskitError) {
        // The isActive check skips the resume once the continuation has been cancelled or already
        // resumed. A late or repeated callback is therefore dropped.
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(TransactionResult.Failure(error.toException())))
        }
    }

    override fun onSuccess(result: Transaction) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(TransactionResult.Success(result)))
        }
    }

}
