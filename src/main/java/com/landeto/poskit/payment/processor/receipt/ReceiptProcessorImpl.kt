/*
 * Sends a transaction receipt to a customer by building a ReceiptRequest with either an email
 * address or a phone number and posting it through the cloud receipt service. Both public methods
 * follow the same path: build the request, call the service with a fresh time-based request id and
 * a bearer token, and return Success(true) once the call completes. Any exception is logged,
 * converted to a PoskitError by handleProcessorException and returned as a Failure, so callers get
 * failures as results.
 */
package com.landeto.poskit.payment.processor.receipt

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.business.model.BusinessId
import com.landeto.poskit.business.model.StoreId
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.processor.receipt.model.ReceiptRequest
import com.landeto.poskit.payment.utils.TimeBasedUUIDGenerator
import com.landeto.poskit.util.NonCompliantLogMessage
import com.landeto.poskit.util.extensions.toPoskitError
import java.util.UUID

/**
 * Processor for sending receipts to a customer via
 * email or sms.
 */
internal class ReceiptProcessorImpl(
        private val belvinoCloudReceiptService: BelvinoCloudReceiptService,
        private val logger: Logger
) : ReceiptProcessor {

    /**
     * Request for the receipt service to send an email
     * receipt to a transaction to be sent to an email.
     */
    override suspend fun sendEmailReceipt(
        businessId: BusinessId,
        storeId: StoreId,
        orderId: UUID?,
        transactionId: UUID,
        email: String,
        accessToken: String
    ): GDResult<Boolean> {
        return try {
            // Only emailAddress is set, so phoneNumber keeps its null default and orderId its
            // default as well.
            val receiptRequest = ReceiptRequest(
                    businessId = businessId,
                    storeId = storeId,
                    transactionId = transactionId,
                    emailAddress = email)
            // A new generator is built per call, so each send carries its own request id header;
            // "Bearer " is added here, so callers pass the raw token.
            belvinoCloudReceiptService.sendReceipt(receiptRequest, requestId = TimeBasedUUIDGenerator().generateId().toString(), authorization = "Bearer $accessToken")
            GDResult.Success(true)
        } catch (e: Exception) {
            logger.log(NonCompliantLogMessage(LogLevel.ERROR, e.toString()))
            GDResult.Failure(handleProcessorException(e))
        }
    }

    /**
     * Request for the receipt service to send an sms
     * receipt to a transaction to be sent to a phone number.
     */
    override suspend fun sendSmsReceipt(
        businessId: BusinessId,
        storeId: StoreId,
        orderId: UUID?,
        transactionId: UUID,
        phoneNumber: String,
        accessToken: String
    ): GDResult<Boolean> {
        return try {
            // Only phoneNumber is set, so emailAddress stays null.
            val receiptRequest = ReceiptRequest(
                    businessId = businessId,
                    storeId = storeId,
                    transactionId = transactionId,
                    phoneNumber = phoneNumber)
            belvinoCloudReceiptService.sendReceipt(receiptRequest, requestId = TimeBasedUUIDGenerator().generateId().toString(), authorization = "Bearer $accessToken")
            GDResult.Success(true)
        } catch (e: Exception) {
            logger.log(NonCompliantLogMessage(LogLevel.ERROR, e.toString()))
            GDResult.Failure(handleProcessorException(e))
        }
    }

    private fun handleProcessorException(exception: Exception): PoskitError {
        logger.log(NonCompliantLogMessage(LogLevel.ERROR,
                "Receipt processor exception: $exception"))
        // The mapping from exception to error code is left to the toPoskitError extension, which
        // also gets the logger.
        return exception.toPoskitError(logger)
    }
}
