/*
 * Checks a transaction's current state once and turns the outcome into a PollTransactionResult. A
 * token from the token flow is used to fetch the transaction, and the status or error code decides
 * which result is returned. Only the first value the chain emits is returned, so each call yields
 * exactly one result.
 */
package com.landeto.poskit.payment.presentation.qrcodegenerator.usecase

import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionStatus
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.common.mapGDResult
import com.landeto.poskit.common.onGDResultFailure
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.presentation.qrcodegenerator.PollTransactionResult
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.token.getTokenFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.UUID

/**
 * Only tokenProcessor and logger are private; transactionProcessor is internal, so code in the
 * same module can reach it.
 */
class PollTransactionUseCase(
    private val tokenProcessor: TokenProcessor,
    internal val transactionProcessor: TransactionProcessor,
    private val logger: Logger,
) {

    suspend fun pollTransaction(
        businessId: BusinessId,
        storeId: StoreId,
        transactionId: UUID,
    ): PollTransactionResult =
        tokenProcessor.getTokenFlow().onGDResultFailure {
            logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Failed fetching token"))
        }.map { token ->
            transactionProcessor.getTransaction(businessId, storeId, transactionId, token)
        }.mapGDResult(
            success = { transaction: Transaction ->
                if (transaction.status != TransactionStatus.AUTHORIZED &&
                    transaction.status != TransactionStatus.CAPTURED
                ) {
                    // Any status other than AUTHORIZED or CAPTURED counts as declined, and the
                    // processor's own status message goes into the result.
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Transaction Declined"))
                    PollTransactionResult.TransactionDeclined(transaction.processorResponse.statusMessage)
                } else {
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Poll Transaction success $transaction"))
                    // Both AUTHORIZED and CAPTURED count as success, and the whole transaction is
                    // handed to the caller.
                    PollTransactionResult.Success(transaction)
                }
            },
            failure = {
                val e = it as PoskitError
                if (e.errorCode == PoskitError.ErrorCode.TRANSACTION_NOT_FOUND) {
                    // TRANSACTION_NOT_FOUND gets its own result with no error attached, so callers
                    // can tell a missing transaction apart from a failed request.
                    logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Transaction not found"))
                    PollTransactionResult.TransactionNotFound
                } else {
                    logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Poll Transaction Failed"))
                    // Every other error code is passed on inside Error with its PoskitError.
                    PollTransactionResult.Error(e)
                }
            }
        ).first()
}
