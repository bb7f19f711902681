/*
 * Turns a payment into a transaction for card or cash tenders, builds a host response from a
 * transaction's processor response, and reads the processor's decline message. The card path
 * stores its result in the shared transaction property. getHostDeclinedMessage reads that
 * property, and reset replaces it with an empty Transaction. The cash path returns a new
 * transaction without storing it, so a later decline lookup still sees the last card result. Order
 * references are added by a private helper that both tender paths can share.
 */
package com.landeto.poskit.payment.transaction

import co.belvino.api.model.FundingSource
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.ProcessorResponse
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionAmounts
import co.belvino.api.model.TransactionReference
import co.belvino.api.model.TransactionReferenceType
import co.belvino.api.model.TransactionStatus
import co.belvino.os.model.Payment
import co.belvino.vendor.model.CardReaderResponse
import co.belvino.vendor.model.HostResponse

import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.util.extensions.encodeTLV

import java.util.ArrayList
import java.util.Hashtable

/**
 * A class that contains the core logic for handling Payment to Transaction Conversion.
 */
internal class TransactionHelper(
    private val logger: Logger,
    private val activeBusinessProvider: ActiveBusinessProvider
) {
    /**
     * Last card-tender result, read by getHostDeclinedMessage; it starts as an empty Transaction
     * and reset puts one back, so it is never null.
     */
    var transaction: Transaction = Transaction()

    fun createCreditDebitTender(payment: Payment, cardReaderResponse: CardReaderResponse): Transaction {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Generating credit debit tender..."))
        // Overwrites the shared property before returning, so any decline lookup made afterwards
        // reads this transaction.
        transaction = TransactionGenerator(payment, logger, activeBusinessProvider).generateTransaction(cardReaderResponse, false)
        return transaction
    }

    fun createCashTender(payment: Payment, cashReceived: Long): Transaction {
        val transactionGenerator = TransactionGenerator(payment, logger, activeBusinessProvider)
        // A local val that shadows the property; the cash path leaves the shared transaction
        // untouched.
        val transaction = transactionGenerator.createTransaction()

        transaction.transactionNumber = payment.transactionNumber
        transaction.action = TransactionAction.SALE

        val fundingSource = FundingSource()
        fundingSource.type = FundingSourceType.CASH

        transaction.fundingSource = fundingSource

        val amounts = TransactionAmounts()
        amounts.currency = payment.currency
        amounts.transactionAmount = cashReceived
        // Cashback is whatever cash exceeds amount plus tip: received 2000, amount 1500, tip 200
        // gives 300. Nothing clamps it, so 1500 received gives -200.
        amounts.cashbackAmount = (cashReceived - payment.amount - payment.tipAmount)
        amounts.tipAmount = payment.tipAmount
        transaction.amounts = amounts

        // Carries over the payment's own references and appends an order or stay reference when an
        // orderId is present.
        transaction.references = getPaymentReferences(payment)
        transaction.reason = payment.transactionReason

        return transaction
    }

    fun resolveHostResponse(transaction: Transaction?): HostResponse {
        val hostResponse = co.belvino.vendor.model.HostResponse()
        val tlvTagTable = Hashtable<String, String>()

        // With a null transaction or a null processor response the table stays empty, and the
        // auth-code fallback below decides the bytes.
        if (transaction != null && transaction.processorResponse != null) {
            val processorResponse: ProcessorResponse = transaction.processorResponse
            val emvTags = processorResponse.emvTags

            if ((emvTags != null) && !processorResponse.emvTags.isEmpty()) {
                for (entry in processorResponse.emvTags.entries) {
                    // Only the two exact spellings "0xDFD9" and "0xdfd9" are skipped. Every other
                    // key goes in with its "0x" prefix removed, so "0x91" is stored as "91".
                    // Hashtable throws NullPointerException on a null value.
                    if ((entry.key == "0xDFD9") || (entry.key == "0xdfd9")) {
                        logger.log(
                            GdprCompliantLogMessage(LogLevel.VERBOSE, "Skip adding custom tags..")
                        )
                    } else {
                        tlvTagTable.put(entry.key.removePrefix("0x"), entry.value)
                    }
                }
            }
        }

        // Host response can only be AUTHORIZATION RESPONSE '8A'
        // if there were no responses, mock the host auth response code
        if (tlvTagTable.size > 0) {
            // Collected tags take precedence; the fixed auth-code strings below are used only when
            // no tag was kept.
            hostResponse.tlvBytes = tlvTagTable.encodeTLV()
        } else if (transaction != null) {
            // AUTHORIZED or CAPTURED picks the approved string. DECLINED with isVoided true also
            // picks it, while isVoided false or null falls through to the declined string. Any
            // other status is treated as declined.
            val authCode: String = if ((transaction.status == TransactionStatus.AUTHORIZED) || ((transaction.status == TransactionStatus.CAPTURED))) {
                "8A023030" // 00 = HOST_APPROVED
            } else {
                if (transaction.status == TransactionStatus.DECLINED && transaction.isVoided != null) {
                    if (transaction.isVoided == true) "8A023030" else "8A023035" // 00 = HOST_APPROVED, 05 = HOST_DECLINE
                } else "8A023035" // 05 = HOST_DECLINE
            }
            // toByteArray encodes the string's characters as UTF-8, so the hex digits are stored
            // as text characters rather than parsed into byte values.
            hostResponse.tlvBytes = authCode.toByteArray()
        }

        // When the transaction is null, tlvBytes is never assigned on the returned object.
        return hostResponse
    }

    fun getHostDeclinedMessage(): String? {
        // Reads the shared property, not an argument, so the answer depends on the last
        // createCreditDebitTender call or assignment since reset.
        if (transaction.processorResponse != null) {
            val processorMessage = transaction.processorResponse.statusMessage

            if (processorMessage.isNullOrEmpty().not()) {
                return processorMessage
            }
        }

        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Empty processor status message"))

        return null
    }

    private fun getPaymentReferences(payment: Payment): List<TransactionReference> {
        val transactionReferences: MutableList<TransactionReference> = ArrayList()
        // Payment references are copied first, in their order, so the order reference always ends
        // up last.
        if ((payment.references != null) && payment.references.isNotEmpty()) {
            transactionReferences.addAll(payment.references)
        }

        // A null, empty or whitespace-only orderId adds no reference.
        if (payment.orderId.isNullOrBlank() == false) {
            // add an order reference
            val transactionReference = TransactionReference()
            transactionReference.id = payment.orderId
            // A stay switches the type to BELVINO_STAY. Both types use orderId as the id.
            if (payment.stay != null) {
                transactionReference.type = TransactionReferenceType.BELVINO_STAY
            } else {
                transactionReference.type = TransactionReferenceType.BELVINO_ORDER
            }

            transactionReferences.add(transactionReference)
        }

        return transactionReferences
    }

    fun reset() {
        // Clears the stored result so a later decline lookup cannot report a previous payment's
        // message.
        transaction = Transaction()
    }
}
