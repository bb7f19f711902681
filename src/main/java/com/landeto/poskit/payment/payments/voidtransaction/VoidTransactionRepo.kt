/*
 * Drives a void of a payment transaction in three suspending steps that callers run in order:
 * fetch an access token, load the transaction, then void it. Token and transaction live in shared
 * lateinit properties, so each step needs the earlier one to have succeeded. Each step reports its
 * outcome to the injected VoidStateListener instead of returning it. After a successful void, a
 * refund-linked child transaction is looked up in the background and only logged.
 */
package com.landeto.poskit.payment.payments.voidtransaction

import co.belvino.api.model.EMVData
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.NonCompliantLogMessage
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoidTransactionRepo constructor(
        private val voidStateListener: VoidStateListener,
        private val transactionProcessor: TransactionProcessor,
        private val activeBusinessProvider: ActiveBusinessProvider,
        private val logger: Logger,
        private val tokenProcessor: TokenProcessor
) {
    /**
     * Set only by a successful updateToken; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accessToken: String
    /**
     * Set by fetchTransaction, then replaced by the void response; performVoidTransaction reads
     * it, so it must be fetched first.
     */
    lateinit var transaction: Transaction

    suspend fun updateToken() {
        when (val result = tokenProcessor.getToken()) {
            is GDResult.Success -> {
                accessToken = result.value
                updateState(VoidTransactionState.FETCH_TOKEN_SUCCESS)
            }

            is GDResult.Failure -> {
                // On failure accessToken keeps any earlier value, so later steps reuse a previous
                // token or throw if none was ever set.
                updateState(VoidTransactionState.FETCH_TOKEN_FAILED)
            }
        }
    }

    suspend fun fetchTransaction(transactionId: UUID) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Get transaction"))

        val businessId: BusinessId = activeBusinessProvider.getBusinessId()
        val storeId: StoreId = activeBusinessProvider.getStoreId()
        val accessToken: String = accessToken

        // Any non-Success result, not just Failure, is reported as FETCH_TRANSACTION_FAILED and
        // leaves transaction unchanged.
        when (val result = transactionProcessor.getTransaction(businessId, storeId, transactionId, accessToken)) {
            is GDResult.Success -> {
                transaction = result.value
                updateState(VoidTransactionState.FETCH_TRANSACTION_SUCCESS, transaction)
                logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "fetchTransaction success " + transaction))
            }
            else -> {
                updateState(VoidTransactionState.FETCH_TRANSACTION_FAILED)
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "fetchTransaction failed"))
            }
        }
    }

    /**
     * Voids the transaction loaded by fetchTransaction; transactionId is passed alongside it and
     * is not checked against it here.
     */
    suspend fun performVoidTransaction(transactionId: UUID) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "performVoidTransaction"))

        val emvData = EMVData()
        val businessId: BusinessId = activeBusinessProvider.getBusinessId()
        val accessToken: String = accessToken

        when (val result = transactionProcessor.voidTransaction(businessId, transaction, transactionId, emvData, accessToken)) {
            is GDResult.Success -> {
                // Replaces the stored transaction with the void result, so fetchChildTransaction
                // reads the links of the void response.
                transaction = result.value
                // Only launches the lookup and returns, so the success state below is sent without
                // waiting for the child fetch.
                fetchChildTransaction()
                updateState(VoidTransactionState.VOID_TRANSACTION_SUCCESS, transaction)
                logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "performVoidTransaction success " + transaction))
            }
            else -> {
                updateState(VoidTransactionState.VOID_TRANSACTION_FAILED)
                logger.log(NonCompliantLogMessage(LogLevel.ERROR, "performVoidTransaction failed " + transaction))
            }
        }
    }

    /**
     * Takes the last path segment of the href on the first link whose rel equals REFUND's string
     * form as the child ID, then fetches that transaction in the background and only logs the
     * result.
     */
    private fun fetchChildTransaction() {
        var childTransactionId = ""
        // Parsing logic to find transaction ID to request
        if (transaction.links?.isNotEmpty() == true) {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG,
                    "Traversing through the links... (" + transaction.links.size + ")"))
            for (link in transaction.links) {
                logger.log(
                    NonCompliantLogMessage(
                        LogLevel.DEBUG,
                        "Link rel(" + link.rel + ") method(" + link.method + ") href(" + link.href + ")"
                    )
                )
                if (TransactionAction.REFUND.toString() == link.rel) {
                    // For an href ending in /transactions/abc the ID is abc; an href ending in a
                    // slash yields an empty last segment, treated as not found.
                    val splitString = link.href.split("/").toTypedArray()
                    childTransactionId = splitString[splitString.size - 1]
                    logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "Found transactionId ($childTransactionId)"))
                    break
                }
            }
        }
        if (childTransactionId.isNotEmpty()) {
            // A fresh scope with no parent job, so this lookup is not cancelled with the caller
            // and its failures never reach the listener.
            CoroutineScope(Dispatchers.IO).launch {
                val businessId: BusinessId = activeBusinessProvider.getBusinessId()
                val storeId: StoreId = activeBusinessProvider.getStoreId()
                // A segment that is not UUID text is logged and the lookup is skipped.
                val transactionId: UUID = try {
                    UUID.fromString(childTransactionId)
                } catch (e: IllegalArgumentException) {
                    logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "fetch child transaction failed"))
                    return@launch
                }
                // Reads the token when the coroutine runs, not when the lookup was started.
                val accessToken: String = accessToken

                when (val result = transactionProcessor.getTransaction(businessId, storeId, transactionId, accessToken)) {
                    is GDResult.Success -> {
                        logger.log(
                            NonCompliantLogMessage(
                                LogLevel.DEBUG,
                                "fetch child transaction success " + result.value
                            )
                        )
                    }
                    else -> {
                        logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "fetch child transaction failed"))
                    }
                }
            }
        } else {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Child transaction not found"))
        }
    }

    /**
     * Receives every state from the steps above; data carries the Transaction on the two success
     * states that have one and is null otherwise.
     */
    interface VoidStateListener {
        fun onStateChanged(voidTransactionState: VoidTransactionState, data: Any? = null)
    }

    private fun updateState(voidTransactionState: VoidTransactionState, data: Any? = null) {
        voidStateListener.onStateChanged(voidTransactionState, data)
    }
}
