package com.landeto.phoenix.payments.data.poskit

import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.phoenix.payments.domain.model.poskit.TransactionsSyncResult
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.listeners.TransactionsSyncListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Class that implements [TransactionsSyncListener] to handle the asynchronous
 * callbacks and wrap them in a suspending coroutine.
 * It is used to sync transactions.
 *
 * @param continuation The continuation corresponding to the coroutine execution
 */
internal class TransactionsSyncedListenerContinuation(
    continuation: CancellableContinuation<TransactionsSyncResult>,
    private val logger: Logger
) : TransactionsSyncListener {
    /**
     * Each callback resumes only while the continuation is active, so the first callback wins and
     * later or post-cancellation callbacks are ignored.
     */
    private val continuation = continuation

    /** See [TransactionsSyncListener.onError] */
    override fun onError(error: PoskitError) {
        // Logging happens before the isActive check, so the outcome is recorded even when the
        // awaiting coroutine is already cancelled.
        logger.log(GdprCompliantLogMessage(level = LogLevel.ERROR, text = "Sync transactions Error"))
        if (continuation.isActive) {
            // The PoskitError is passed through as is, without conversion.
            continuation.resume(TransactionsSyncResult.Failure(error))
        }
    }

    /** See [TransactionsSyncListener.onSuccess] */
    override fun onSuccess() {
        logger.log(GdprCompliantLogMessage(level = LogLevel.DEBUG, text = "Sync transactions success"))
        if (continuation.isActive) {
            continuation.resume(TransactionsSyncResult.Success)
        }
    }
}
