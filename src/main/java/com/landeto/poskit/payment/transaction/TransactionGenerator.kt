/*
 * Turns a card reader response and the pending Payment given at construction into a Transaction
 * for the payments API. generateTransaction starts from createTransaction, which fills the client
 * context from the active business and store. It then picks the action from the payment's flags in
 * a fixed order of precedence and works out the amounts. It builds the funding source from the
 * reader data through generateFundingSource and createEMVData, and finally attaches notes,
 * references, reason and processor options. Every method reads the same constructor payment, and
 * each call reads business, store, device id and payment settings from activeBusinessProvider
 * afresh.
 */
package com.landeto.poskit.payment.transaction

import co.belvino.api.model.Address
import co.belvino.api.model.Card
import co.belvino.api.model.ClientContext
import co.belvino.api.model.CustomerPresenceStatus
import co.belvino.api.model.EMVData
import co.belvino.api.model.EntryMode
import co.belvino.api.model.FundingSource
import co.belvino.api.model.FundingSourceEntryDetails
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionAmounts
import co.belvino.api.model.TransactionInstruction
import co.belvino.api.model.TransactionReference
import co.belvino.api.model.TransactionReferenceType
import co.belvino.api.model.TransactionSource
import co.belvino.api.model.VerificationData
import co.belvino.cardreader.BytesUtils
import co.belvino.cardreader.CardScheme
import co.belvino.cardreader.ITag
import co.belvino.cardreader.POSEntryMode
import co.belvino.cardreader.PaymentTags
import co.belvino.cardreader.TLV
import co.belvino.cardreader.TlvUtil
import co.belvino.os.model.Payment
import co.belvino.os.model.PaymentSettings
import co.belvino.vendor.model.CardReaderResponse
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.payment.utils.CreditCardType
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.util.extensions.getSourceApp
import java.util.Calendar
import java.util.HashMap
import java.util.UUID
import kotlin.text.Charsets

/**
 * Card Reader response to transaction converter
 */
class TransactionGenerator internal constructor(
    private val payment: Payment?,
    private val logger: Logger,
    private val activeBusinessProvider: ActiveBusinessProvider
) {

    /**
     * Generates a Transaction object based upon the response from the PaymentService (CardReader).
     */
    fun generateTransaction(
        cardReaderResponse: CardReaderResponse,
        isVoidWithCard: Boolean
    ): Transaction {

        // Built before the null check, so even without a payment the caller gets a Transaction
        // carrying client context and any processor options.
        val transaction = createTransaction()

        // With no payment the result has context only: no action, amounts, funding source or
        // references.
        val payment = payment ?: return transaction

        // Copied first as a default; the VERIFY branch below forces it to true whatever the
        // payment says.
        transaction.isAuthOnly = payment.isAuthzOnly

        // Whether a card refund applies depends on the payment settings for this payment's action,
        // not on the payment alone.
        val isRefundWithCard = activeBusinessProvider.getPaymentSettings()
            .isRefundWithCard(this.payment.action)

        // The branch order sets precedence. Any refund condition wins over the others, so a
        // payment that is both isDebitOnly and isNonReferencedCredit becomes REFUND. A void with
        // card is also sent as REFUND, marked with isActionVoid.
        if (this.payment.isNonReferencedCredit || isVoidWithCard || isRefundWithCard) {
            transaction.action = TransactionAction.REFUND
            if (isVoidWithCard) {
                transaction.isActionVoid = true
            }
        } else if (this.payment.isDebitOnly || this.payment.isVoucher) {
            transaction.action = TransactionAction.SALE
        } else if (this.payment.isVerifyOnly) {
            transaction.action = TransactionAction.VERIFY
            transaction.isAuthOnly = true
        } else if (this.payment.isAuthzOnly) {
            transaction.action = TransactionAction.AUTHORIZE
        } else if (this.payment.isCaptureWithCard) {
            transaction.action = TransactionAction.CAPTURE
        } else if (this.payment.action != null &&
            (this.payment.action == TransactionAction.AUTHORIZE ||
                    this.payment.action == TransactionAction.SALE)
        ) {
            // Only AUTHORIZE or SALE are taken from payment.action; any other action falls through
            // to the purchase action in payment settings.
            transaction.action = this.payment.action
        } else if (activeBusinessProvider.getPaymentSettings().purchaseAction ==
            PaymentSettings.PurchaseActionType.SALE
        ) {
            transaction.action = TransactionAction.SALE
        } else {
            // Reached when the settings' purchase action is anything other than SALE, including
            // when it is unset.
            transaction.action = TransactionAction.AUTHORIZE
        }

        val transactionId = this.payment.transactionId
        // A transactionId that is not a valid UUID string is only logged; the method does not
        // assign an id in that case, and the transaction is still built.
        if (transactionId != null) {
            try {
                transaction.id = UUID.fromString(transactionId)
            } catch (e: IllegalArgumentException) {
                logger.log(
                    GdprCompliantLogMessage(
                        LogLevel.ERROR,
                        "TransactionID is not a UUID"
                    )
                )
            }
        }

        val transactionAmounts = TransactionAmounts()
        transactionAmounts.currency = this.payment.currency

        // Starting total is order plus tip, e.g. 1000 + 150 = 1150.
        var baseTransactionAmount = this.payment.amount + this.payment.tipAmount
        var cashbackAmount = this.payment.cashbackAmount

        // A positive amount from the reader replaces the payment total, but only when no exchange
        // rate is set. With an exchange rate, the payment's own order-plus-tip figure is kept.
        if (cardReaderResponse.amount > 0 && this.payment.exchangeRate == null) {
            baseTransactionAmount = cardReaderResponse.amount
        }

        // For cashback, a positive amountOther from the reader becomes the cashback figure and
        // leaves the total alone. Otherwise, for any scheme except EMV_CONTACT, the cashback is
        // added to the total. For example, base 1150, cashback 2000, amountOther 0 and scheme MSR
        // give 3150, while EMV_CONTACT stays at 1150.
        if (cashbackAmount > 0) {
            if (cardReaderResponse.amountOther > 0) {
                cashbackAmount = cardReaderResponse.amountOther
            } else if (cardReaderResponse.cardScheme != CardScheme.EMV_CONTACT) {
                baseTransactionAmount += cashbackAmount
            }
            transactionAmounts.cashbackAmount = cashbackAmount
        }

        // orderAmount and tipAmount always come from the payment, so transactionAmount can differ
        // from their sum when the reader amount or cashback changed it.
        transactionAmounts.orderAmount = this.payment.amount
        transactionAmounts.tipAmount = this.payment.tipAmount
        transactionAmounts.transactionAmount = baseTransactionAmount
        transaction.amounts = transactionAmounts

        // An incremental authorization marks both the transaction and its amounts as adjusted.
        if (this.payment.isIncrementalAuthWithCard) {
            transaction.isAdjusted = true
            transaction.isAmountsAdjusted = true
        }

        val fundingSource: FundingSource? =
            generateFundingSource(cardReaderResponse, this.payment)
        // A non-payment card yields CUSTOM_FUNDING_SOURCE, and then an AUTHORIZE is turned into
        // SALE while other actions are kept. This must run after the action is chosen above.
        if (fundingSource?.type == FundingSourceType.CUSTOM_FUNDING_SOURCE &&
            transaction.action == TransactionAction.AUTHORIZE ) {
            transaction.action = TransactionAction.SALE
        }
        transaction.fundingSource = fundingSource

        // generateFundingSource never returns null, so the funding source set just above is
        // present when the exchange rate is copied onto it.
        if (this.payment.exchangeRate != null) {
            transaction.fundingSource.exchangeRate = this.payment.exchangeRate
        }

        transaction.notes = this.payment.notes
        // The references getter builds a new list on each access.
        transaction.references = references

        if (this.payment.transactionReason != null) {
            transaction.reason = this.payment.transactionReason
        }

        // Processor options from the first existing transaction replace any copied from the
        // payment in createTransaction. The cast throws ClassCastException if that element is not
        // a Transaction.
        if (this.payment.transactions != null && this.payment.transactions.size > 0) {
            val existingTransaction = this.payment.transactions[0] as Transaction
            transaction.processorOptions = existingTransaction.processorOptions
        }

        return transaction
    }

    /**
     * Creates the Transaction object with ClientContext already set.
     */
    fun createTransaction(): Transaction {
        val transaction = Transaction()
        setClientContext(transaction)
        // Processor options are copied only when present, leaving the Transaction default
        // otherwise.
        if (payment?.processorOptions != null) {
            transaction.processorOptions = payment.processorOptions
        }
        return transaction
    }

    private fun setClientContext(transaction: Transaction) {
        val clientContext = ClientContext()

        // Context fields are filled only when both a business and a store exist; otherwise an
        // empty ClientContext is attached.
        val business = activeBusinessProvider.getBusiness()
        if (business != null) {
            val store = activeBusinessProvider.getStore()
            if (store != null) {
                val address = store.address
                logger.log(
                    GdprCompliantLogMessage(
                        LogLevel.DEBUG,
                        "Setting context from business object"
                    )
                )
                clientContext.businessId = business.id
                clientContext.businessType = business.type
                clientContext.transmissionAtLocal = Calendar.getInstance()
                // Indexing the first device throws if the store has no devices; a null entry is
                // tolerated and leaves tid null.
                val storeDevice = store.storeDevices[0]
                if (address != null) {
                    clientContext.storeAddressCity = address.city
                    clientContext.storeAddressTerritory = address.territory
                }
                clientContext.storeTimezone = store.timezone
                clientContext.mid = store.externalStoreId
                clientContext.tid = storeDevice?.externalTerminalId
                clientContext.storeId = store.id
                val activeDeviceId = activeBusinessProvider.getActiveDeviceId()
                // A blank active device id leaves storeDeviceId unset.
                if (!activeDeviceId.isBlank()) {
                    clientContext.storeDeviceId = activeDeviceId
                }
                clientContext.mcc = business.mcc
                clientContext.source = TransactionSource.MOBILE
                payment?.let {
                    clientContext.sourceApp = it.getSourceApp()
                }
                clientContext.transactionInstruction = TransactionInstruction.ONLINE_AUTH_REQUIRED
            }
        }

        transaction.context = clientContext
        // Notes are set here and set again by generateTransaction, which gives the same value.
        transaction.notes = payment?.notes
    }

    /**
     * Builds the card, entry details, PIN and billing verification, and EMV tags from the reader
     * response. The funding source type ends up CUSTOM_FUNDING_SOURCE for non-payment cards and
     * CREDIT_DEBIT otherwise.
     */
    private fun generateFundingSource(
        cardReaderResponse: CardReaderResponse,
        payment: Payment
    ): FundingSource {

        val cardScheme = cardReaderResponse.cardScheme

        val fundingSourceEntryDetails = FundingSourceEntryDetails()
        fundingSourceEntryDetails.customerPresenceStatus = CustomerPresenceStatus.PRESENT

        // process posEntryMode and precedence if it exists
        if (cardReaderResponse.posEntryMode != null) {
            // A reported POS entry mode takes precedence over the card scheme. Modes not listed
            // here leave entryMode unset, and the scheme is not consulted as a fallback.
            when (cardReaderResponse.posEntryMode) {
                POSEntryMode.MANUAL -> fundingSourceEntryDetails.entryMode =
                    EntryMode.KEYED
                POSEntryMode.MSR, POSEntryMode.MSR_NORMAL_MODE -> fundingSourceEntryDetails.entryMode =
                    EntryMode.TRACK_DATA_FROM_MAGSTRIPE
                POSEntryMode.ICC_FALLBACK_TO_MSR -> {
                    fundingSourceEntryDetails.iccFallback = true
                    fundingSourceEntryDetails.entryMode =
                        EntryMode.TRACK_DATA_FROM_MAGSTRIPE
                }
                POSEntryMode.ICC_CONTACT -> fundingSourceEntryDetails.entryMode =
                    EntryMode.INTEGRATED_CIRCUIT_CARD
                POSEntryMode.ICC_CONTACTLESS, POSEntryMode.CONTACTLESS_LEGACY_MODE ->
                    fundingSourceEntryDetails.entryMode =
                        EntryMode.CONTACTLESS_INTEGRATED_CIRCUIT_CARD
                POSEntryMode.CONTACTLESS_MSR -> fundingSourceEntryDetails.entryMode =
                    EntryMode.CONTACTLESS_MAGSTRIPE
                else -> {}
            }
        } else if (cardScheme == CardScheme.MSR) {
            // Without a POS entry mode, the card scheme decides. Schemes in none of these groups
            // leave entryMode unset.
            fundingSourceEntryDetails.entryMode = EntryMode.TRACK_DATA_FROM_MAGSTRIPE
        } else if (cardScheme == CardScheme.EMV_CONTACT) {
            fundingSourceEntryDetails.entryMode = EntryMode.INTEGRATED_CIRCUIT_CARD
        } else if (cardScheme == CardScheme.AMEX_MAGSTRIPE ||
            cardScheme == CardScheme.MSD ||
            cardScheme == CardScheme.PAYWAVE ||
            cardScheme == CardScheme.PAYPASS_MAGSTRIPE ||
            cardScheme == CardScheme.DISCOVER_ZIP ||
            cardScheme == CardScheme.JCB_CL_MAGSTRIPE ||
            cardScheme == CardScheme.DISCOVER_MSD_DPAS
        ) {
            // These contactless schemes are reported as magstripe-style contactless reads.
            fundingSourceEntryDetails.entryMode = EntryMode.CONTACTLESS_MAGSTRIPE
        } else if (cardScheme == CardScheme.INTERAC_CL ||
            cardScheme == CardScheme.JCB_CL_EMV ||
            cardScheme == CardScheme.JCB_CL_LEGACY ||
            cardScheme == CardScheme.CUP_CL_QUICKPASS_EMV ||
            cardScheme == CardScheme.DISCOVER_DPAS ||
            cardScheme == CardScheme.DISCOVER_EMV_DPAS ||
            cardScheme == CardScheme.BANCOMAT ||
            cardScheme == CardScheme.AMEX_EMV ||
            cardScheme == CardScheme.PAYPASS_MCHIP ||
            cardScheme == CardScheme.qVSDC
        ) {
            // These contactless schemes are reported as chip-style contactless reads.
            fundingSourceEntryDetails.entryMode = EntryMode.CONTACTLESS_INTEGRATED_CIRCUIT_CARD
        }

        val fundingSource = FundingSource()
        fundingSource.type = FundingSourceType.CREDIT_DEBIT
        fundingSource.entryDetails = fundingSourceEntryDetails

        val card = Card()
        if (cardReaderResponse.binRange != null) {
            // The card type is derived from the first six digits (BIN), which are also stored as
            // numberFirst6.
            card.type = CreditCardType.cardTypeByFirst6(cardReaderResponse.binRange)
            card.numberFirst6 = cardReaderResponse.binRange
        }

        if (cardReaderResponse.last4 != null) card.numberLast4 = cardReaderResponse.last4

        if (cardReaderResponse.accountNumberHash != null) {
            card.numberHashed = cardReaderResponse.accountNumberHash
        }

        if (cardReaderResponse.accountNumber != null) {
            card.number = cardReaderResponse.accountNumber
        }

        val encrypted = cardReaderResponse.isEncrypted
        // keySerialNumber is set only for encrypted data, taken from the reader's keyIdentifier.
        if (encrypted) {
            card.isEncrypted = true
            card.keySerialNumber = cardReaderResponse.keyIdentifier
        } else {
            card.isEncrypted = false
        }

        if (cardReaderResponse.track1 != null) card.track1data =
            cardReaderResponse.track1
        if (cardReaderResponse.track2 != null) card.track2data =
            cardReaderResponse.track2
        if (cardReaderResponse.track3 != null) card.track3data =
            cardReaderResponse.track3
        // This overwrites the CREDIT_DEBIT type assigned when the funding source was created.
        fundingSource.type = if (cardReaderResponse.isNonPaymentCard) {
            FundingSourceType.CUSTOM_FUNDING_SOURCE
        } else {
            FundingSourceType.CREDIT_DEBIT
        }

        // The reader gives the expiry as YYMM (track data) or YYMMDD (EMV tag 5F24).
        val expirationDate = cardReaderResponse.expirationDate
        if (expirationDate != null && expirationDate.length >= 4) {
            // Only the first four characters are read. For example, "2712" or "271231" both give
            // year 2027 and month 12. Non-numeric parts become null, and a value shorter than four
            // characters leaves both fields unset.
            card.expirationYear = expirationDate.substring(0, 2).toIntOrNull()?.plus(2000)
            card.expirationMonth = expirationDate.substring(2, 4).toIntOrNull()
        }
        if (cardReaderResponse.cardHolderName != null) card.cardHolderFullName =
            cardReaderResponse.cardHolderName

        val pinBlock = cardReaderResponse.pinData
        // An empty PIN block is treated the same as no PIN block; no verification data is created
        // for it.
        if (pinBlock != null && pinBlock.isNotEmpty()) {
            val verificationData = VerificationData()
            verificationData.pin = pinBlock
            if (cardReaderResponse.pinKeyIdentifier != null) {
                verificationData.keySerialNumber = cardReaderResponse.pinKeyIdentifier
            }
            fundingSource.verificationData = verificationData
        }

        val additionalTlvs = cardReaderResponse.additionalTlvs
        if (null != additionalTlvs) {
            // The TLV map is keyed by tag, so the zip code and invoice lookups below match on
            // PaymentTags constants.
            val tlvMap = TlvUtil.getTLVMap(additionalTlvs)
            var address: Address? = null

            if (tlvMap.containsKey(PaymentTags.RESIDENTIAL_ZIP_CODE)) {
                address = Address()
                // The zip code tag's value bytes are decoded as UTF-8 into the postal code.
                address.postalCode =
                    tlvMap[PaymentTags.RESIDENTIAL_ZIP_CODE]?.valueBytes?.let { String(it, Charsets.UTF_8) }
            }

            if (tlvMap.containsKey(PaymentTags.INVOICE)) {
                if (address == null) {
                    address = Address()
                }
                address.line1 =
                    tlvMap[PaymentTags.INVOICE]?.valueBytes?.let { String(it, Charsets.UTF_8) }
            }

            if (address != null) {
                // The billing address is merged into existing verification data, so a PIN set
                // above is kept.
                if (fundingSource.verificationData == null) {
                    val verificationData = VerificationData()
                    verificationData.cardHolderBillingAddress = address
                    fundingSource.verificationData = verificationData
                } else {
                    fundingSource.verificationData.cardHolderBillingAddress = address
                }
            }

            // Every TLV, including the zip code and invoice tags, is also copied into the EMV
            // data. An EMVData object is attached whenever additional TLVs exist, even if no tags
            // end up in it.
            val emvData = createEMVData(tlvMap)
            fundingSource.emvData = emvData
        }

        // The debit flag is only ever set to true here, never cleared.
        if (payment.isDebitOnly) {
            fundingSource.isDebit = true
        }

        fundingSource.card = card
        return fundingSource
    }

    /**
     * Builds a map from each tag's hex form to its value bytes converted by BytesUtils. Two
     * entries with the same tag hex would keep the later one seen.
     */
    private fun createEMVData(tlvs: Map<ITag, TLV>): EMVData {
        val emvData = EMVData()
        val emvTags = HashMap<String, String>()
        for ((_, tlv) in tlvs) {
            val tagBytes = tlv.tagBytesAsHex
            val value = BytesUtils.bytesToStringNoSpace(tlv.valueBytes)
            emvTags[tagBytes] = value
        }
        // With no tags, emvTags is left unset rather than set to an empty map.
        if (emvTags.isNotEmpty()) {
            emvData.emvTags = emvTags
        }
        return emvData
    }

    /**
     * gets a list of all transaction references
     * - Arrives as references from Payment from external processes/Apps.
     * - If the payment contains an orderId, we need to create a transactionReference with the orderId and type BELVINO_ORDER
     *   (or BELVINO_STAY when the payment has a stay)
     */
    private val references: List<TransactionReference>
        get() {
            // Payment-supplied references come first, followed by one built from orderId. A null
            // or blank orderId adds nothing. When the payment has a stay, the reference type is
            // BELVINO_STAY instead of BELVINO_ORDER.
            val refList = ArrayList<TransactionReference>()
            val payment = payment
            if (payment != null) {
                if (!payment.references.isNullOrEmpty()) {
                    refList.addAll(payment.references)
                }

                if (!payment.orderId.isNullOrBlank()) {
                    val reference = TransactionReference()
                    reference.id = payment.orderId
                    if (payment.stay != null) {
                        reference.type = TransactionReferenceType.BELVINO_STAY
                    } else {
                        reference.type = TransactionReferenceType.BELVINO_ORDER
                    }

                    refList.add(reference)
                }
            }
            return refList
        }
}
