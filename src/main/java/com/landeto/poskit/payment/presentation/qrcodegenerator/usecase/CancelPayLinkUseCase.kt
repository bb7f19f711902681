/*
 * Deletes an order's pay link: a token from the token flow goes, with the business id and the
 * order id as text, to the transaction processor, and each stage logs a fixed error message on
 * failure.
 */
package com.landeto.poskit.payment.presentation.qrcodegenerator.usecase

import co.belvino.api.model.Order
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.common.onGDResultFailure
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.token.getTokenFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class CancelPayLinkUseCase(
    private val tokenProcessor: TokenProcessor,
    private val transactionProcessor: TransactionProcessor,
    private val logger: Logger
) {
    suspend fun cancelPayLink(businessId: BusinessId, order: Order): Boolean {
        // The result is true only if the chain yields a first value that is not null; an empty
        // flow or a null first value gives false.
        return tokenProcessor.getTokenFlow().onGDResultFailure {
            logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Failed fetching token"))
        }.map { token ->
            transactionProcessor.deletePayLink(token, businessId, order.id.toString())
        }.onGDResultFailure {
            logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Delete Paylink Failed"))
        }.firstOrNull() != null
    }
}
