/*
 * Carries out a refund in three suspend steps: updateToken stores an access token,
 * fetchTransaction loads the original transaction for the active business and store, and
 * performRefundTransaction builds a refund from it and submits it. No step returns its outcome.
 * Each reports it to the RefundStateListener instead, so callers must start the next step based on
 * the states they receive. The two lateinit fields carry state between steps, which makes the call
 * order token, then fetch, then refund.
 */
package com.landeto.poskit.payment.payments.refund

import co.belvino.api.model.Transaction
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.NonCompliantLogMessage
import java.util.UUID

/**
 *  Repository class to handle transaction fetch , token fetch and refund operation.
 */
class RefundTransactionRepo constructor(
    private val refundSateListener: RefundStateListener,
    private val logger: Logger,
    private val tokenProcessor: TokenProcessor,
    private val transactionProcessor: TransactionProcessor,
    private val activeBusinessProvider: ActiveBusinessProvider,
) {

    /**
     * Holds the fetched transaction until a successful refund replaces it with the processed
     * result. Reading it before a successful fetchTransaction throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transaction: Transaction
    /**
     * Only a successful updateToken sets this. Both other steps read it, so they throw if no token
     * was ever stored. A later failed token fetch leaves the previous token in place.
     */
    lateinit var accessToken: String

    suspend fun updateToken() {
        when (val accessTokenResult = tokenProcessor.getToken()) {
            is GDResult.Success -> {
                accessToken = accessTokenResult.value
                updateState(RefundTransactionState.FetchTokenSuccess)
            }

            is GDResult.Failure -> {
                updateState(RefundTransactionState.FetchTokenFailed)
            }
        }
    }

    suspend fun fetchTransaction(
        transactionId: UUID,
    ) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Get transaction"))
        // Business and store ids are read from the provider on each call, so they reflect
        // whichever business is active at that moment.
        val businessId = activeBusinessProvider.getBusinessId()
        val storeId = activeBusinessProvider.getStoreId()
        val transactionResult = transactionProcessor.getTransaction(
            businessId,
            storeId,
            transactionId,
            accessToken,
        )

        when (transactionResult) {
            is GDResult.Success -> {
                transaction = transactionResult.value
                // On success the listener receives the transaction as data. The failure branch
                // passes none, so listeners get null there.
                updateState(RefundTransactionState.FetchTransactionSuccess, transaction)
                logger.log(
                    NonCompliantLogMessage(
                        LogLevel.DEBUG,
                        "Fetch transaction success $transaction",
                    ),
                )
            }

            is GDResult.Failure -> {
                updateState(RefundTransactionState.FetchTransactionFailed)
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Fetch transaction failed"))
            }
        }
    }

    suspend fun performRefundTransaction(amountToRefund: Long) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "performRefundTransaction"))
        // Only the amount varies between calls. Capture id, EMV data and override reason are
        // always null here.
        val refundTransaction: Transaction = generateRefundTransaction(
            transaction = transaction,
            captureId = null,
            emvData = null,
            amountToRefund = amountToRefund,
            overrideReason = null,
            logger = logger,
            activeBusinessProvider = activeBusinessProvider,
        )

        // Each call generates a new random request id, so repeating a refund sends it as a
        // separate request.
        val transactionRequestId = UUID.randomUUID().toString()
        val businessId = activeBusinessProvider.getBusinessId()
        val transactionResult = transactionProcessor.processTransaction(
            transactionRequestId,
            businessId,
            refundTransaction,
            accessToken,
        )

        when (transactionResult) {
            is GDResult.Success -> {
                // Replaces the original transaction with the result, so another refund call would
                // be built from this result rather than from the original.
                transaction = transactionResult.value
                logger.log(
                    NonCompliantLogMessage(
                        LogLevel.DEBUG,
                        "Transaction refund success $transaction",
                    ),
                )
                updateState(RefundTransactionState.RefundTransactionSuccess, transaction)
            }

            is GDResult.Failure -> {
                logger.log(
                    NonCompliantLogMessage(
                        LogLevel.ERROR,
                        "Transaction refund failed $transaction",
                    ),
                )
                // The failure's error is cast to PoskitError so the failed state can carry it.
                updateState(RefundTransactionState.RefundTransactionFailed(transactionResult.error as PoskitError))
            }
        }
    }

    /**
     * Every listener notification goes through here. Data defaults to null unless a transaction is
     * passed.
     */
    private fun updateState(refundTransactionState: RefundTransactionState, data: Any? = null) {
        refundSateListener.onStateChanged(refundTransactionState, data)
    }

    interface RefundStateListener {
        fun onStateChanged(
            refundTransactionState: RefundTransactionState,
            data: Any? = null,
        )
    }

}
