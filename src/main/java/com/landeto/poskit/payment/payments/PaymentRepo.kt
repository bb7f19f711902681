/*
 * Runs cash, manual-entry and card payments and reports each step as a PaymentState pushed to a
 * PaymentStateListener. A card payment starts the reader through the SPI service, with this object
 * as its listener. The reader's callbacks (app selection, online authorization, events,
 * completion, errors) become states. States such as ONLINE_AUTH, CAPTURE_EMV_DATA and
 * REVERSE_TRANSACTION carry the same data that performOnlineAuth, performOnlineCapture and
 * reverseTransaction take, and those methods do the matching network work. The methods share
 * mutable fields (payment, token, transaction, transactionRequestId, isHostError), so an entry
 * point such as processCashPayment or processCardPayment must run before the network methods read
 * them.
 */
package com.landeto.poskit.payment.payments

import android.os.IBinder

import co.belvino.api.model.CancelReason
import co.belvino.api.model.CancelRequest
import co.belvino.api.model.EMVData
import co.belvino.api.model.EntryMode
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAction
import co.belvino.api.model.TransactionStatus
import co.belvino.cardreader.AcquirerItem
import co.belvino.cardreader.ApplicationItem
import co.belvino.cardreader.AvailableTracks
import co.belvino.cardreader.BytesUtils
import co.belvino.cardreader.PaymentTags
import co.belvino.cardreader.TlvUtil
import co.belvino.cardreader.TrackStatus
import co.belvino.os.model.Payment
import co.belvino.os.model.BelvinoError
import co.belvino.vendor.model.CardReaderEvent
import co.belvino.vendor.model.CardReaderRequest
import co.belvino.vendor.model.CardReaderResponse
import co.belvino.vendor.services.v1.IBelvinoPaymentSPI
import co.belvino.vendor.services.v1.IBelvinoPaymentSPICancelListener
import co.belvino.vendor.services.v1.IBelvinoPaymentSPIListener

import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.payments.enums.PaymentState
import com.landeto.poskit.payment.processor.AppSelectionProcessor
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.payment.transaction.TransactionHelper
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.NonCompliantLogMessage

import java.util.HashMap
import java.util.UUID

import kotlinx.coroutines.runBlocking

/**
 * Implements the SPI listener interface, so every reader callback for a transaction started here
 * comes back into this instance.
 */
class PaymentRepo(
        private val paymentStateListener: PaymentStateListener,
        private val transactionProcessor: TransactionProcessor,
        private val tokenProcessor: TokenProcessor,
        private val paymentsEngine: PaymentsEngine,
        private val logger: Logger,
        private val activeBusinessProvider: ActiveBusinessProvider) : IBelvinoPaymentSPIListener {

    // Payment Processing Artifacts
    private lateinit var cardReaderRequest: CardReaderRequest
    /**
     * Set by every entry point; the reader callbacks onAppSelectionRequired and
     * onOnlineAuthorizationRequired read it, so it must be assigned before the reader starts.
     */
    private lateinit var payment: Payment
    /**
     * Null until processCardPayment runs; every call through it uses a safe call, so cancel, reset
     * or generate do nothing to the reader in cash and manual-entry flows.
     */
    private var spiService: IBelvinoPaymentSPI? = null

    // Transaction Artifacts
    private lateinit var token: String
    /**
     * Assigned once in init and handed to appSelectionProcessor.
     */
    private lateinit var appSelectionListener: AppSelectionProcessor.AppSelectionListener
    /**
     * Built in init from the payment settings as read at construction time, so later settings
     * changes do not reach it.
     */
    private val appSelectionProcessor: AppSelectionProcessor
    /**
     * Set by performOnlineAuth and cleared when a card payment starts; reversals and the timeout branch of onError
     * depend on it being non-null.
     */
    private var transactionRequestId: String? = null
    private var cardRemoved = false
    /**
     * Snapshot of the listener's state taken just before REMOVE_CARD is shown; handleCardRemoval
     * replays it.
     */
    private var removeCardState: Pair<PaymentState, Any?>? = null
    /**
     * Three-valued: null at card start, true once performOnlineAuth fails, and onError returns
     * early while it is true so a reader error cannot replace the host error state.
     */
    private var isHostError: Boolean? = null

    // Manual Entry Artifacts
    private val transactionHelper: TransactionHelper
    /**
     * Tender built by the cash path or by onOnlineAuthorizationRequired; performOnlineAuth
     * dereferences it with !!, and it also gates the CARD_NOT_REMOVED handling and the VERIFY
     * check in handleEMVPostAuthorization.
     */
    private var transaction: Transaction? = null
    /**
     * Set only after a successful token fetch in handleManualEntryTransaction, which is what lets
     * processManualEntryTransaction run.
     */
    private var transactionId: UUID? = null

    /**
     * The app selection listener must exist before appSelectionProcessor is built, because the
     * processor receives it in its constructor.
     */
    init {
        // Bridges the processor: when it needs the cashier's choice, the filtered list goes out as
        // APP_SELECTION_REQ data, and when it settles on one item the reader continues with that
        // item.
        appSelectionListener = object : AppSelectionProcessor.AppSelectionListener {
            override fun onSelectionRequired(applicationItems: List<ApplicationItem>) {
                logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "Application Items Filtered: $applicationItems"))
                updatePaymentState(PaymentState.APP_SELECTION_REQ, applicationItems)
            }

            override fun onContinueAfterAppSelection(applicationItem: ApplicationItem) {
                continueTransactionAfterAppSelection(applicationItem)
            }
        }
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "Payment repo init with.." + activeBusinessProvider.getBusiness()))
        // Payment settings are taken from the active business here, so this repo assumes the
        // business is already active when it is created.
        appSelectionProcessor = AppSelectionProcessor(activeBusinessProvider.getPaymentSettings(), appSelectionListener, logger)
        transactionHelper = TransactionHelper(logger, activeBusinessProvider)
    }

    /**
     * Builds the cash tender first, then fetches a token; ONLINE_AUTH is emitted only when both
     * transaction and token are set, so performOnlineAuth can run, while a token failure emits
     * ERROR and leaves the tender stored.
     */
    suspend fun processCashPayment(payment: Payment, cashReceived: Long) {
        this.payment = payment
        updatePaymentState(PaymentState.PROCESSING)

        // cashReceived is handed to the helper together with the payment; how change is derived is
        // left to createCashTender.
        transaction = transactionHelper.createCashTender(payment, cashReceived)

        // Get token for subsequent network calls
        updatePaymentState(when (val result = tokenProcessor.getToken()) {
            is GDResult.Success -> {
                token = result.value
                PaymentState.ONLINE_AUTH
            }
            is GDResult.Failure -> PaymentState.ERROR
        })

    }

    /**
     * Accepts only an AUTHORIZED or CAPTURED status with a non-null id; any other status, or a
     * null id, emits DECLINED without a network call.
     */
    suspend fun handleManualEntryTransaction(payment: Payment, transactionId: UUID?, status: TransactionStatus?) {
        this.payment = payment
        if ((status == TransactionStatus.AUTHORIZED || status == TransactionStatus.CAPTURED) && transactionId != null) {
            // Retrieve OAuth Token
            updatePaymentState(when (val result = tokenProcessor.getToken()) {
                is GDResult.Success -> {
                    token = result.value
                    // Assigned only on token success, so a failed token fetch leaves
                    // processManualEntryTransaction a no-op for this id.
                    this@PaymentRepo.transactionId = transactionId
                    PaymentState.PROCESS_MANUAL_ENTRY
                }
                is GDResult.Failure -> {
                    logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Failed to fetch the processed manual entry txn: ${result.error}"))
                    PaymentState.DECLINED
                }
            })
        } else updatePaymentState(PaymentState.DECLINED)

    }

    /**
     * Reads the business and store from the active business provider and uses the token saved by
     * handleManualEntryTransaction.
     */
    suspend fun processManualEntryTransaction() {
        // No-op when transactionId is null; a failed fetch emits ERROR.
        transactionId?.let {
            val businessId = activeBusinessProvider.getBusinessId()
            val storeId = activeBusinessProvider.getStoreId()
            val result = transactionProcessor.getTransaction(businessId, storeId, it, token)
            if (result is GDResult.Success) {
                val processedTransaction = result.value
                // The fetched transaction is stored in the helper, which is where
                // handleCustomerAdjustments reads it after CUSTOMER_HANDOVER.
                transactionHelper.transaction = processedTransaction
                updatePaymentState(PaymentState.CUSTOMER_HANDOVER)
            } else {
                updatePaymentState(PaymentState.ERROR)
            }
        }
    }

    /**
     * Processes a Payment triggering a payment flow via [spiService].
     */
    fun processCardPayment(spiService: IBelvinoPaymentSPI, payment: Payment) {
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "processPayment: $payment"))
        this.payment = payment
        this.spiService = spiService
        // The reader request is derived from the payment before anything else is reset, and the
        // same request is passed to startTransaction.
        cardReaderRequest = fromPaymentToCardReaderRequest(payment)
        // Clears per-payment state so nothing from an earlier card payment leaks in; a stale
        // transactionRequestId would let a reader timeout in onError request a reversal of an old
        // request, and a stale isHostError would silence onError.
        transactionHelper.reset()
        transactionRequestId = null
        isHostError = null
        // This instance is registered as the listener, so reader callbacks may arrive right away;
        // START_TRANSACTION is emitted only after the call returns.
        spiService.startTransaction(cardReaderRequest, this)
        updatePaymentState(PaymentState.START_TRANSACTION)
    }

    /**
     * Continues the current transaction after a [applicationItem] has been selected.
     */
    fun continueTransactionAfterAppSelection(applicationItem: ApplicationItem) {
        // A fresh request carrying only the chosen application is sent, not the request built in
        // processCardPayment.
        val req = CardReaderRequest()
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "Application Item Filtered: $applicationItem"))
        req.applicationItem = applicationItem
        continueTransaction(req)
    }

    /**
     * Cancel the current transaction.
     */
    fun cancelTransaction() {
        // Does nothing when no card payment has started; the outcome is only logged, and no state
        // is emitted from either branch.
        spiService?.cancelTransaction(object : IBelvinoPaymentSPICancelListener {
            override fun asBinder(): IBinder = TODO("Not yet implemented")

            override fun onFailure() {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Transaction cancel failed: request-id: $transactionRequestId"))
            }

            override fun onCanceled() {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Transaction canceled"))
            }
        })
    }

    /**
     * Triggers an online auth by submitting a transaction to the backend.
     * In the event of a network failure, a reversal is requested via [PaymentState.REVERSE_TRANSACTION].
     */
    suspend fun performOnlineAuth() {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "performOnlineAuth"))
        // A new request id is created for each attempt and stored before the network call, so a
        // failed call can still be reversed and onError can still request a timeout reversal.
        val requestId = UUID.randomUUID().toString()
        transactionRequestId = requestId
        val businessId = activeBusinessProvider.getBusinessId()
        // Requires transaction to be set, or !! throws, and token to be initialized by one of the
        // flows that fetch it.
        val result = transactionProcessor.processTransaction(requestId, businessId, transaction!!, token)
        if (result is GDResult.Success) {
            val processedTransaction = result.value
            transactionHelper.transaction = processedTransaction
            // The branches are checked in order: cash, then MSR, then partial approval, and only
            // otherwise is the host response sent back to the reader through generate for the chip
            // flow.
            when {
                paymentsEngine.isCashTransaction(processedTransaction) -> {
                    // Cash needs no reader step, so completion and handover are emitted back to
                    // back.
                    updatePaymentState(PaymentState.COMPLETED)
                    updatePaymentState(PaymentState.CUSTOMER_HANDOVER)
                }
                paymentsEngine.isMSRTransaction(processedTransaction) -> {
                    // COMPLETED is emitted before the status check. An approved VERIFY then emits
                    // COMPLETED again, and any other approved action moves to handover. A decline
                    // shows the host message when it is non-empty, otherwise DECLINED.
                    updatePaymentState(PaymentState.COMPLETED)
                    if (processedTransaction.status == TransactionStatus.AUTHORIZED || processedTransaction.status == TransactionStatus.CAPTURED) {
                        if (processedTransaction.action == TransactionAction.VERIFY) {
                            updatePaymentState(PaymentState.COMPLETED)
                        } else {
                            updatePaymentState(PaymentState.CUSTOMER_HANDOVER)
                        }
                    } else {
                        val hostDeclinedMessage = transactionHelper.getHostDeclinedMessage()
                        if (!hostDeclinedMessage.isNullOrEmpty()) {
                            updatePaymentState(PaymentState.CUSTOM_PROCESSOR_MESSAGE, hostDeclinedMessage)
                        } else {
                            updatePaymentState(PaymentState.DECLINED)
                        }
                    }
                }
                // The seller confirms an approved part (proceedPartialApproval) before the reader completes.
                paymentsEngine.isPartialPayment(processedTransaction, payment) -> updatePaymentState(PaymentState.PARTIAL_APPROVAL, processedTransaction)
                else -> generate(processedTransaction)
            }
        } else {
            // The reader is cancelled before the flag is set; from then on, any error the reader
            // reports through onError is ignored.
            cancelTransaction()
            isHostError = true // Cant process more than one error.. We are handling this to show the correct error.
            // Assumes every failure carries a PoskitError; the cast throws otherwise.
            when (((result as GDResult.Failure).error as PoskitError).errorCode) {
                // Only these two codes request a reversal with reason TIMEOUT, and it is emitted
                // before NETWORK_ERROR so the listener gets the CancelRequest first.
                PoskitError.ErrorCode.NETWORK_ERROR, PoskitError.ErrorCode.REQUEST_IN_PROGRESS -> {
                    val cancelRequest = CancelRequest()
                    cancelRequest.cancelReason = CancelReason.TIMEOUT
                    updatePaymentState(PaymentState.REVERSE_TRANSACTION, cancelRequest)
                    updatePaymentState(PaymentState.NETWORK_ERROR)
                }
                PoskitError.ErrorCode.CONNECTION_ERROR -> updatePaymentState(PaymentState.CONNECTION_ERROR)
                else -> {
                    updatePaymentState(PaymentState.ERROR)
                }
            }
        }
    }

    /**
     * Captures the TLV data collected during an EMV transaction.
     */
    suspend fun performOnlineCapture(emvData: EMVData) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "performOnlineCapture"))
        // Uses the processed transaction held by the helper (its id and body) and the stored
        // token; the capture result is not inspected.
        transactionHelper.transaction.run {
            val bId = activeBusinessProvider.getBusinessId()
            transactionProcessor.captureEmvData(bId, id, this, emvData, token)
        }
    }

    /**
     * Triggers a reversal of the current transaction.
     */
    suspend fun reverseTransaction(cancelRequest: CancelRequest) {
        // Read before the guard, so the reversal targets whatever transaction the helper holds at
        // that moment.
        val transaction = transactionHelper.transaction
        // Without a request id, performOnlineAuth has not run since processCardPayment, so there
        // is nothing to reverse and clean is not called either.
        if (transactionRequestId == null) {
            return
        }
        val businessId = activeBusinessProvider.getBusinessId()
        val result = transactionProcessor.reverseTransaction(businessId, transactionRequestId!!, transaction.id, cancelRequest, token)
        if (result is GDResult.Success) {
            logger.log(NonCompliantLogMessage(LogLevel.VERBOSE, "Reversal for requestId success: $transactionRequestId"))
        } else {
            logger.log(NonCompliantLogMessage(LogLevel.VERBOSE, "Reversal for requestId failed: $transactionRequestId"))
        }
        // Runs whether the reversal succeeded or failed; the outcome is only logged.
        paymentStateListener.clean()
    }

    /**
     * Checks if a card is present when the payment flow is initiated.
     */
    override fun onCheckCard(cardReaderResponse: CardReaderResponse?) {
        // Do nothing
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onCheckCard"))
    }

    /**
     * EMV transaction complete callback if a payment was set for contact or contactless.
     */
    override fun onComplete(cardReaderResponse: CardReaderResponse) {
        // Does nothing unless the engine says the helper's transaction needs EMV capture.
        // Otherwise it blocks the callback thread on runBlocking until a token arrives, builds the
        // EMV data, emits CAPTURE_EMV_DATA, and, when the reader asks for a reversal, emits
        // REVERSE_TRANSACTION with the same data.
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onComplete"))
        val transaction = transactionHelper.transaction
        if (!paymentsEngine.shouldCaptureEMVData(transaction)) {
            return
        }
        runBlocking {
        when (val result = tokenProcessor.getToken()) {
            is GDResult.Success -> {
                token = result.value
                val emvData = EMVData()
                // getTLVMap may return null, in which case emvTags stays empty and an empty map is
                // still captured.
                val tlvMap = TlvUtil.getTLVMap(cardReaderResponse.additionalTlvs)
                val emvTags = HashMap<String, String>()
                tlvMap?.let {
                    // Entries are keyed by the tag's hex string, so two entries with the same tag
                    // leave only the one iterated last.
                    for ((_, value) in tlvMap) {
                        val tag = value.tagBytesAsHex
                        val data = BytesUtils.bytesToStringNoSpace(value.valueBytes)
                        emvTags[tag] = data
                    }
                }
                emvData.emvTags = emvTags
                updatePaymentState(PaymentState.CAPTURE_EMV_DATA, emvData)
                // The reversal request reuses the EMV data just captured and uses reason
                // CHIP_DECLINE_AFTER_HOST_APPROVAL; it follows CAPTURE_EMV_DATA in emission order.
                if (cardReaderResponse.status == CardReaderResponse.Status.REVERSAL_REQUIRED) {
                    val cancelRequest = CancelRequest()
                    cancelRequest.emvData = emvData
                    cancelRequest.cancelReason = CancelReason.CHIP_DECLINE_AFTER_HOST_APPROVAL
                    updatePaymentState(PaymentState.REVERSE_TRANSACTION, cancelRequest)
                }
            }
            is GDResult.Failure -> updatePaymentState(PaymentState.ERROR)
        }
        }
    }

    /**
     * Does nothing when no reader transaction was started.
     */
    private fun continueTransaction(cardReaderRequest: CardReaderRequest) {
        spiService?.continueTransaction(cardReaderRequest, this)
    }

    /**
     * Only the application list and the current payment are passed on; the confirmation, retry,
     * contactless and preference flags are not used.
     */
    override fun onAppSelectionRequired(applications: List<ApplicationItem>, cardHolderConfirmationSupported: Boolean, retry: Boolean, contacless: Boolean, consumerDefinedApplicationPreference: Boolean) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onAppSelectionRequired"))
        appSelectionProcessor.process(payment, applications)
    }

    /**
     * Emits PROCESSING, builds the credit/debit tender from the reader response, sets its
     * signature flag from the CVM results tag, then blocks for a token and emits ONLINE_AUTH.
     */
    override fun onOnlineAuthorizationRequired(cardReaderResponse: CardReaderResponse) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onOnlineAuthorizationRequired"))
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, cardReaderResponse.toString()))
        updatePaymentState(PaymentState.PROCESSING)
        val transaction = transactionHelper.createCreditDebitTender(payment, cardReaderResponse)
        // Determine whether the signature is required
        if (cardReaderResponse.additionalTlvs != null) {
            val iTag = TlvUtil.getTLVMap(cardReaderResponse.additionalTlvs)?.get(PaymentTags.CVM_RESULTS)
            if (paymentsEngine.isSignatureRequired(iTag?.valueBytes)) {
                logger.log(GdprCompliantLogMessage(LogLevel.VERBOSE, "Signature required for transaction.."))
                transaction.setSignatureRequired(true)
            } else {
                logger.log(GdprCompliantLogMessage(LogLevel.VERBOSE, "Signature not required for transaction.."))
                transaction.setSignatureRequired(false)
            }
        }
        runBlocking {
        when (val result = tokenProcessor.getToken()) {
            is GDResult.Success -> {
                token = result.value
                // The new tender replaces the shared one only on token success; on failure the
                // previous transaction stays in place and ERROR is emitted.
                this@PaymentRepo.transaction = transaction
                updatePaymentState(PaymentState.ONLINE_AUTH)
            }
            is GDResult.Failure -> updatePaymentState(PaymentState.ERROR)
        }
        }
    }

    override fun onCardEntryTimeoout() {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onCardEntryTimeoout"))
        updatePaymentState(PaymentState.CARD_ENTRY_TIME_OUT)
    }

    override fun onMSRRetryRequired(trackStatus: TrackStatus?) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onMSRRetryRequired"))
        TODO("Not yet implemented")
    }

    override fun onAcquirerSelectionRequired(list: List<AcquirerItem>?) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onAcquirerSelectionRequired"))
        //do nothing
    }

    /**
     * Maps reader intent actions to states; actions not listed are logged and ignored. Direct
     * listener calls pass null data, which is the same as updatePaymentState without data.
     */
    override fun onEvent(event: CardReaderEvent) {
        logger.log(NonCompliantLogMessage(LogLevel.DEBUG, "onEvent(): ${event.event}"))
        when (event.event) {
            "belvino.intent.action.APPROVED" -> {
                updatePaymentState(PaymentState.COMPLETED)
                updatePaymentState(PaymentState.CUSTOMER_HANDOVER)
            }
            "belvino.intent.action.DECLINED" -> paymentStateListener.onStateChanged(PaymentState.CARD_READER_CANCELED)
            "belvino.intent.action.ACTION_INSERT_TAP" -> paymentStateListener.onStateChanged(PaymentState.ACTION_INSERT_TAP)
            "belvino.intent.action.PIN_ENTERED" -> paymentStateListener.onStateChanged(PaymentState.ACTION_PIN_ENTERED)
            "belvino.intent.action.INSERT_SWIPE_OR_TRY_ANOTHER_CARD" -> paymentStateListener.onStateChanged(PaymentState.NOT_ICC_CARD)
            "belvino.intent.action.ACTION_TAP_CARD" -> paymentStateListener.onStateChanged(PaymentState.ACTION_TAP_CARD)
            "belvino.intent.action.PRESENT_CARD" -> paymentStateListener.onStateChanged(PaymentState.ACTION_PRESENT_CARD)
            "belvino.intent.action.ACTION_SWIPE_TAP" -> paymentStateListener.onStateChanged(PaymentState.ACTION_SWIPE_TAP)
            "belvino.intent.action.SWIPE_CARD_FALLBACK" -> paymentStateListener.onStateChanged(PaymentState.ACTION_SWIPE_FALLBACK)
            "belvino.intent.action.INSERT_OR_SWIPE_CARD" -> paymentStateListener.onStateChanged(PaymentState.ACTION_INSERT_OR_SWIPE_CARD)
            "belvino.intent.action.SWIPE_CARD" -> paymentStateListener.onStateChanged(PaymentState.ACTION_SWIPE_CARD)
            "belvino.intent.action.INSERT_CARD" -> paymentStateListener.onStateChanged(PaymentState.ACTION_INSERT_CARD)
            "belvino.intent.action.CARD_REMOVED" -> {
                // Recorded here alongside the CARD_REMOVED state.
                cardRemoved = true
                paymentStateListener.onStateChanged(PaymentState.CARD_REMOVED)
            }
            "belvino.intent.action.CARD_READ_ERROR" -> paymentStateListener.onStateChanged(PaymentState.CARD_READ_ERROR)
            "belvino.intent.action.CARD_NOT_REMOVED" -> {
                // Disallow remove card screen for cash and msr txn
                // remove card should be displayed only for EMV contact transactions
                transaction?.let {
                    // Needs a tender built in this repo (transaction non-null) and an EMV contact
                    // transaction in the helper. The current state is saved first so
                    // handleCardRemoval can restore it once the card is out.
                    if (paymentsEngine.isEMVContactTransaction(transactionHelper.transaction)) {
                        removeCardState = paymentStateListener.getCurrentState()
                        logger.log(NonCompliantLogMessage(LogLevel.VERBOSE, "State during remove card screen: ${removeCardState?.first?.name}"))
                        paymentStateListener.onStateChanged(PaymentState.REMOVE_CARD)
                    }
                }
            }
            "belvino.intent.action.PIN_ENTRY_REQUIRED" -> paymentStateListener.onStateChanged(PaymentState.ACTION_PIN_ENTRY_REQUIRED)
            "belvino.intent.action.PROCESSING_ERROR_SEE_PHONE" -> paymentStateListener.onStateChanged(PaymentState.SEE_PHONE)
        }
    }

    override fun onTrackSelectionRequired(availableTracks: AvailableTracks?) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onTrackSelectionRequired"))
    }

    /**
     * Precedence: a captured host error stops everything. Next, a non-approved transaction with a
     * non-empty host decline message shows that message. Only then does the reader error code pick
     * the state.
     */
    override fun onError(belvinoError: BelvinoError) {
        logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "onError: $belvinoError"))

        // Null (no online auth failure since the card payment started) and false both fall
        // through.
        isHostError?.let {
            if (it) {
                return // do not continue if host error was captured
            }
        }

        val transaction = transactionHelper.transaction
        // An approved transaction skips the host message check, so an approved sale always falls
        // through to the error code mapping.
        if (transaction.status != TransactionStatus.AUTHORIZED && transaction.status != TransactionStatus.CAPTURED) {
            val hostDeclinedMessage = transactionHelper.getHostDeclinedMessage()
            if (!hostDeclinedMessage.isNullOrEmpty()) {
                updatePaymentState(PaymentState.CUSTOM_PROCESSOR_MESSAGE, hostDeclinedMessage)
                return
            }
        }

        // Unlisted codes become CARD_READER_ERROR.
        when (belvinoError.code) {
            55 -> updatePaymentState(PaymentState.CARD_READER_DECLINED)
            56 -> updatePaymentState(PaymentState.CANCELED)
            64 -> updatePaymentState(PaymentState.CARD_READER_BUSY)
            62 -> updatePaymentState(PaymentState.CARD_READER_TAMPERED)
            53 -> {
                updatePaymentState(PaymentState.CARD_READER_TIME_OUT)
                // The reversal is requested only when an online auth request id exists, that is,
                // after performOnlineAuth ran for this card payment; it is emitted after
                // CARD_READER_TIME_OUT.
                transactionRequestId?.let {
                    val reversalRequest = CancelRequest()
                    reversalRequest.cancelReason = CancelReason.TIMEOUT
                    updatePaymentState(PaymentState.REVERSE_TRANSACTION, reversalRequest)
                }
            }
            else -> updatePaymentState(PaymentState.CARD_READER_ERROR)
        }
    }

    override fun asBinder(): IBinder = TODO("Not yet implemented")

    /**
     * Generates an authorization response and relays it to spi service.
     */
    fun generate(transaction: Transaction) {
        logger.log(GdprCompliantLogMessage(LogLevel.VERBOSE, "Generate called.."))
        val hostResponse = transactionHelper.resolveHostResponse(transaction)
        spiService?.completeTransaction(hostResponse, this)

    }

    /**
     * Replays the saved state and its data; does nothing if no REMOVE_CARD snapshot was taken. The
     * snapshot is not cleared, so a second call replays the same state.
     */
    fun handleCardRemoval() {
        removeCardState?.let {
            if (it.first != null)
                updatePaymentState(it.first, removeCardState?.second)
        }
    }

    /**
     * Resolves the next steps once customer adjustment props are available.
     * Display Tip and Signature modal otherwise post a receipt.
     */
    fun handleCustomerAdjustments() {
        // Checked in order: cash goes straight to completion and receipt, MSR completes on VERIFY
        // or otherwise goes to tip and signature, keyed entry goes to tip and signature, and
        // everything else takes the EMV path.
        val txn = transactionHelper.transaction
        when {
            paymentsEngine.isCashTransaction(txn) -> {
                updatePaymentState(PaymentState.COMPLETED)
                updatePaymentState(PaymentState.DISPLAY_RECEIPT, txn)
            }
            paymentsEngine.isMSRTransaction(txn) -> if (txn.action == TransactionAction.VERIFY) {
                updatePaymentState(PaymentState.COMPLETED)
            } else {
                handleTipAndSignature(txn)
            }
            txn.fundingSource?.entryDetails?.entryMode == EntryMode.KEYED -> {
                handleTipAndSignature(txn)
            }
            else -> handleEMVPostAuthorization()
        }
    }

    /**
     * Decided by the engine from the transaction and the current payment settings; without tip or
     * signature the flow goes straight to the receipt with the same transaction as data.
     */
    private fun handleTipAndSignature(txn: Transaction) {
        if (paymentsEngine.isSignatureOrTipRequired(txn, activeBusinessProvider.getPaymentSettings())) {
            updatePaymentState(PaymentState.TIP_AND_SIGNATURE, txn)
        } else {
            updatePaymentState(PaymentState.DISPLAY_RECEIPT, txn)
        }
    }

    /**
     * The VERIFY check reads the tender built in this repo, while the tip and signature path uses
     * the helper's processed transaction; a null tender counts as not VERIFY.
     */
    private fun handleEMVPostAuthorization() {
        if (transaction?.action == TransactionAction.VERIFY) {
            updatePaymentState(PaymentState.COMPLETED)
        } else {
            handleTipAndSignature(transactionHelper.transaction)
        }
    }

    /**
     * Clears the helper and ends the reader session if one was started; the fields of this repo,
     * such as token and transactionRequestId, keep their values until the next card payment resets
     * them.
     */
    fun reset() {
        transactionHelper.reset()
        spiService?.endTransaction()
    }

    /**
     * Every state change funnels through here; data defaults to null for states that carry
     * nothing.
     */
    private fun updatePaymentState(paymentState: PaymentState, data: Any? = null) {
        paymentStateListener.onStateChanged(paymentState, data)
    }

    /**
     * Receiver of all state changes from this repo; it also supplies the current state for the
     * remove-card snapshot and is cleaned after a reversal attempt.
     */
    interface PaymentStateListener {

        /**
         * May return null, in which case handleCardRemoval later has nothing to replay.
         */
        fun  getCurrentState():Pair<PaymentState, Any?>?

        fun onStateChanged(paymentState: PaymentState, data: Any? = null)

        /**
         * Called by reverseTransaction after every reversal attempt, whether it succeeded or not.
         */
        fun clean()

    }
}
