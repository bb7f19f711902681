package com.landeto.poskit.payment.payments

import co.belvino.api.model.EntryMode
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.os.model.Payment
import co.belvino.os.model.PaymentSettings
import com.landeto.poskit.payment.utils.reader.CVMResults

/**
 * Engine for all payment related operations & calculations.
 */
class PaymentsEngineImpl : PaymentsEngine {

    /**
     * Check CVM results whether the results indicate that signature is required
     *
     * @param cvmResult CVMResults byte array
     * @return true when signature is required else false
     */
    override fun isSignatureRequired(cvmResult: ByteArray?): Boolean {
        // A null byte array, or a parsed result whose flag is null, yields false.
        return cvmResult?.let { CVMResults.parseCVMResults(it).isSignatureRequired == true } ?: false
    }

    override fun shouldCaptureEMVData(transaction: Transaction): Boolean {
        // Order matters: a missing id and VERIFY actions are rejected before the entry mode is
        // looked at.
        if (transaction.id == null) {
            return false
        }
        if (transaction.action == TransactionAction.VERIFY) {
            return false
        }
        // Magstripe and keyed entries have no chip data to capture; any other mode, even a null
        // one, captures. With no entry details, capture defaults to true.
        if ((transaction.fundingSource != null) && (transaction.fundingSource.entryDetails != null)) {
            val mode = transaction.fundingSource.entryDetails.entryMode
            return !(
                    mode == EntryMode.TRACK_DATA_FROM_MAGSTRIPE ||
                            mode == EntryMode.KEYED
                    )
        }
        return true
    }

    override fun isCashTransaction(transaction: Transaction): Boolean {
        return transaction.fundingSource != null && transaction.fundingSource.type ==
                FundingSourceType.CASH
    }

    override fun isMSRTransaction(transaction: Transaction): Boolean {
        return (transaction.fundingSource != null) && (transaction.fundingSource.entryDetails != null) &&
                transaction.fundingSource.entryDetails.entryMode == EntryMode.TRACK_DATA_FROM_MAGSTRIPE
    }

    override fun isEMVContactTransaction(transaction: Transaction): Boolean {
        return transaction.fundingSource != null && transaction.fundingSource.entryDetails != null &&
                transaction.fundingSource.entryDetails.entryMode == EntryMode.INTEGRATED_CIRCUIT_CARD
    }

    /**
     * check whether the authorised amount is less than requested amount
     *
     * @param transaction transaction object
     * @param payment payment object that was presented to the reader
     * @return true if authorised amount is less than requested amount which is known as partial
     *         payment
     */
    override fun isPartialPayment(transaction: Transaction, payment: Payment): Boolean {
        // Every condition must hold. Approved 500 against requested 800 is partial only if the
        // action is not VOID and isPartiallyApproved is true; a null approved amount is never
        // partial.
        return transaction.processorResponse != null &&
                transaction.processorResponse.approvedAmount != null &&
                transaction.processorResponse.approvedAmount < payment.amount && payment.action !=
                TransactionAction.VOID && transaction.isPartiallyApproved == true
    }

    /**
     * check whether signature or tip or both are required
     *
     * @param transaction transaction
     * @param paymentSettings payment settings
     * @return true if either signature or tip or both are required
     */
    override fun isSignatureOrTipRequired(
        transaction: Transaction,
        paymentSettings: PaymentSettings
    ): Boolean {
        // Gratuity enabled in the settings is enough on its own, even when the transaction needs
        // no signature.
        return transaction.isSignatureRequired == true || paymentSettings.isGratuityEnabled
    }
}
