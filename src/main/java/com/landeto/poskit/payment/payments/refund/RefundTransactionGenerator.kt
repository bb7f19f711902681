/*
 * Builds a refund transaction from an original one, starting from a fresh transaction made by
 * TransactionGenerator with its action set to REFUND. The parent id comes from captureId when it
 * is given. Otherwise it is taken from a CAPTURED original, chosen by funding source type, by
 * action, or from the href of its CAPTURE link. Parent id, funding source, references, reason and
 * amounts are filled in only when an id is found.
 */
package com.landeto.poskit.payment.payments.refund

import co.belvino.api.model.EMVData
import co.belvino.api.model.FundingSource
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionAmounts
import co.belvino.api.model.TransactionReason
import co.belvino.api.model.TransactionStatus

import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.payment.transaction.TransactionGenerator
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.util.NonCompliantLogMessage

import java.util.UUID

fun generateRefundTransaction(transaction: Transaction, captureId: String?, emvData: EMVData?, amountToRefund: Long, overrideReason: TransactionReason?, logger: Logger, activeBusinessProvider: ActiveBusinessProvider): Transaction {

    var transactionId: String? = null
    val transactionGenerator = TransactionGenerator(payment = null, logger = logger, activeBusinessProvider = activeBusinessProvider).createTransaction()
    transactionGenerator.action = TransactionAction.REFUND

    var fundingSource = FundingSource()

    // The emvData is kept only while fundingSource is this fresh object.
    emvData?.let {
        fundingSource.emvData = it
    }

    captureId.let {
        // A non-empty captureId always wins, and the original's status matters only when captureId
        // is null or empty.
        if (captureId.isNullOrEmpty()) {
            // An uncaptured original with no captureId leaves transactionId null, so only the
            // REFUND action gets set.
            if (transaction.status == TransactionStatus.CAPTURED) {
                when (transaction.fundingSource?.type) {
                    FundingSourceType.CASH -> {
                        transactionId = transaction.id.toString()
                        fundingSource.type = FundingSourceType.CASH
                        return@let
                    }
                    FundingSourceType.CUSTOM_FUNDING_SOURCE -> {
                        transactionId = transaction.id.toString()
                        // This replaces the fresh funding source, so any emvData set above is
                        // dropped.
                        fundingSource = transaction.fundingSource
                        return@let
                    }
                    else -> {
                        // Any other type, including a missing funding source, goes on to the
                        // action and link lookup.
                        fundingSource.type = FundingSourceType.CREDIT_DEBIT
                    }
                }

                if (transaction.action == TransactionAction.CAPTURE || transaction.action == TransactionAction.SALE) {
                    transactionId = transaction.id.toString()
                } else if (!transaction.links.isNullOrEmpty()) {
                    // get the capture id from collection of order related transactions
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Traversing through the links... (${transaction.links.size})"))
                    for (link in transaction.links) {
                        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "Link rel(${link.rel}) method(${link.method}) href(${link.href})"))
                        if (TransactionAction.CAPTURE.toString() == link.rel) {
                            // The last path segment is taken, e.g. href "a/b/X" gives "X"; the
                            // first matching link wins.
                            val tId = link.href.split("/").last()
                            transactionId = tId
                            logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "Found captured transactionId ($tId)"))
                            break
                        }
                    }
                }
            }
        } else {
            // Only the type is copied; with no original funding source the type stays unset.
            transaction.fundingSource?.let {
                fundingSource.type = it.type
            }
            transactionId = it
        }
    }

    if (!transactionId.isNullOrEmpty()) {
        // UUID.fromString throws IllegalArgumentException when the resolved id is not in UUID
        // form.
        transactionGenerator.parentId = UUID.fromString(transactionId)
        transactionGenerator.fundingSource = fundingSource

        if (!transaction.references.isNullOrEmpty()) {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "References (${transaction.references[0].type})"))
            transactionGenerator.references = transaction.references
        } else {
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "No references found in the original request"))
        }

        // add transaction reason to the refund request if present in transaction otherwise leave out of the request
        // pass reason explicitly if original transaction is not having a reason and need to pass a reason
        transactionGenerator.reason = transaction.reason
        // A non-null override replaces whatever reason the original carried.
        overrideReason?.let {
            transactionGenerator.reason = it
        }

        // transaction amounts
        val amounts = TransactionAmounts()
        // Partial refund: an original of 1000 with amountToRefund 400 sends only 400 plus
        // currency. An amountToRefund of 0 or 1000 copies all five amounts.
        if (amountToRefund != 0L && amountToRefund != transaction.amounts.transactionAmount) {
            amounts.transactionAmount = amountToRefund
            amounts.currency = transaction.amounts.currency
        } else {
            amounts.cashbackAmount = transaction.amounts.cashbackAmount
            amounts.currency = transaction.amounts.currency
            amounts.orderAmount = transaction.amounts.orderAmount
            amounts.transactionAmount = transaction.amounts.transactionAmount
            amounts.tipAmount = transaction.amounts.tipAmount
        }

        transactionGenerator.amounts = amounts
    }

    // The transaction is returned even when no parent id was found.
    return transactionGenerator
}
