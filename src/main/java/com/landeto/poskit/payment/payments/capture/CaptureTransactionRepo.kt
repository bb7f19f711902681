/*
 * Runs the steps of capturing a transaction and reports each outcome as a CaptureTransactionState
 * to the injected listener. updateToken must succeed before the other two calls, because they read
 * the lateinit accessToken, which throws if it was never set. On success, fetchTransaction and
 * performCaptureTransaction store the returned Transaction in the shared transaction field and
 * pass it as the state data. Each failure sends its state with null data and drops the failure
 * details. Every GDResult is matched exhaustively as either Success or Failure.
 */
package com.landeto.poskit.payment.payments.capture

import co.belvino.api.model.Transaction
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.NonCompliantLogMessage
import java.util.UUID

internal class CaptureTransactionRepo(
    private val captureStateListener: CaptureStateListener,
    private val transactionProcessor: TransactionProcessor,
    private val activeBusinessProvider: ActiveBusinessProvider,
    private val logger: Logger,
    private val tokenProcessor: TokenProcessor
) {
    /**
     * Receives every state change, and data holds the Transaction only for
     * FETCH_TRANSACTION_SUCCESS and CAPTURE_TRANSACTION_SUCCESS.
     */
    interface CaptureStateListener {
        fun onStateChanged(voidTransactionState: CaptureTransactionState, data: Any? = null)
    }

    /**
     * Only a successful updateToken assigns this, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accessToken: String
    /**
     * Each successful fetch or capture overwrites this, while a failure leaves the previous value
     * in place.
     */
    lateinit var transaction: Transaction

    suspend fun updateToken() {
        val state = when (val tokenResult = tokenProcessor.getToken()) {
            is GDResult.Success -> {
                accessToken = tokenResult.value
                CaptureTransactionState.FETCH_TOKEN_SUCCESS
            }
            is GDResult.Failure -> {
                CaptureTransactionState.FETCH_TOKEN_FAILED
            }
        }
        // The state is sent only after accessToken is assigned, so a listener reacting to
        // FETCH_TOKEN_SUCCESS can start the next step at once.
        updateState(state)
    }

    suspend fun fetchTransaction(transactionId: UUID) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Get transaction"))
        // The business and store ids are read from the provider on each call rather than cached.
        val businessId = activeBusinessProvider.getBusinessId()
        val storeId = activeBusinessProvider.getStoreId()
        when (
            val transactionResult = transactionProcessor.getTransaction(
                businessId = businessId,
                storeId = storeId,
                transactionId = transactionId,
                accessToken = accessToken
            )
        ) {
            is GDResult.Success -> {
                transaction = transactionResult.value
                updateState(voidTransactionState = CaptureTransactionState.FETCH_TRANSACTION_SUCCESS, data = transaction)
                logger.log(
                    NonCompliantLogMessage(
                        LogLevel.DEBUG,
                        "fetchTransaction success $transaction"
                    )
                )
            }
            is GDResult.Failure -> {
                updateState(CaptureTransactionState.FETCH_TRANSACTION_FAILED)
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "fetchTransaction failed"))
            }
        }
    }

    suspend fun performCaptureTransaction(transactionId: UUID) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "performCaptureTransaction"))
        val businessID = activeBusinessProvider.getBusinessId()
        // The capture sends no adjustment request, and unlike the fetch it passes no store id.
        when (
            val transactionResult =
                transactionProcessor.captureTransaction(businessId = businessID, transactionId = transactionId, adjustTransactionRequest = null, accessToken = accessToken)
        ) {
            is GDResult.Success -> {
                transaction = transactionResult.value
                logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "On Capture transaction success $transaction"))
                updateState(CaptureTransactionState.CAPTURE_TRANSACTION_SUCCESS, data = transaction)
            }
            is GDResult.Failure -> {
                updateState(CaptureTransactionState.CAPTURE_TRANSACTION_FAILED)
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "On Capture transaction Failed"))
            }
        }
    }

    /**
     * This is the only route to the listener, and it calls the listener directly on the caller's
     * coroutine.
     */
    private fun updateState(voidTransactionState: CaptureTransactionState, data: Any? = null) {
        captureStateListener.onStateChanged(
            voidTransactionState = voidTransactionState,
            data = data
        )
    }
}
