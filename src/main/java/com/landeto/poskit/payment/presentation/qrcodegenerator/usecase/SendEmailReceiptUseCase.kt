/*
 * Sends the email receipt for a transaction and reports only whether it succeeded. A token from
 * the token flow authorises the request, which names the business, store, order id, transaction id
 * and the transaction's receipt email address. The result is reduced to a Boolean, taken from the
 * first value the chain emits.
 */
package com.landeto.poskit.payment.presentation.qrcodegenerator.usecase

import co.belvino.api.model.Order
import co.belvino.api.model.Transaction
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.common.mapGDResult
import com.landeto.poskit.common.onGDResultFailure
import com.landeto.poskit.payment.processor.receipt.ReceiptProcessor
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.token.getTokenFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The constructor is internal, so only code in the same module can create this use case.
 */
class SendEmailReceiptUseCase internal constructor(
    internal val receiptProcessor: ReceiptProcessor,
    private val tokenProcessor: TokenProcessor,
    private val logger: Logger,
) {

    /**
     * Callers get no error detail. They see only true for the success branch and false for the
     * failure branch, and the reason is written only to the log.
     */
    suspend fun sendEmailReceipt(
        businessId: BusinessId,
        storeId: StoreId,
        transaction: Transaction,
        order: Order,
    ): Boolean =
        tokenProcessor.getTokenFlow().onGDResultFailure {
            logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Failed fetching token"))
        }.map { token ->
            receiptProcessor.sendEmailReceipt(
                businessId,
                storeId,
                order.id,
                transaction.id,
                transaction.receiptEmailAddress.toString(),
                token,
            )
        }
            .mapGDResult(
                success = {
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Email receipt success"))
                    true
                },
                failure = {
                    logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Email receipt failed"))
                    false
                }
            ).first()
}
