/*
 * Creates a one-time pay link for a payment and turns the outcome into a GeneratePayLinkResult. A
 * token from the token flow goes to the transaction processor along with the business id,
 * transaction id, title, the payment's amount and currency, and the order. Token failures are
 * logged before the create call, and both outcomes of the create call are logged.
 */
package com.landeto.poskit.payment.presentation.qrcodegenerator.usecase

import co.belvino.api.model.Order
import co.belvino.os.model.Payment
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.common.mapGDResult
import com.landeto.poskit.common.onGDResultFailure
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.presentation.qrcodegenerator.GeneratePayLinkResult
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.token.getTokenFlow
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class GeneratePayLinkUseCase(
    private val tokenProcessor: TokenProcessor,
    private val transactionProcessor: TransactionProcessor,
    private val logger: Logger
) {
    /**
     * Only the first emitted result is returned; first() throws NoSuchElementException if the
     * chain completes without emitting anything.
     */
    suspend fun getPaylink(businessId: BusinessId, transactionId: UUID, order: Order, payment: Payment, title: String): GeneratePayLinkResult {
        return tokenProcessor.getTokenFlow().onGDResultFailure {
            logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Failed fetching token"))
        }.map { token ->
            transactionProcessor.createOneTimePayLink(
                token,
                businessId,
                transactionId,
                title,
                payment.amount,
                payment.currency,
                order
            )
        }.mapGDResult(
            { paylink ->
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Fetch one time Paylink success $paylink"))
                // On success the pay link value is written into the debug message and then
                // wrapped.
                GeneratePayLinkResult.Success(paylink)
            },
            { error ->
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Fetch one time Paylink Failed"))
                GeneratePayLinkResult.Error(error as PoskitError)
            }
        ).first()
    }
}
