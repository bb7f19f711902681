/*
 * Runs the payment screen flow. UI calls such as the switch and process methods move a single
 * ScreenState LiveData and hand the work to the PaymentRepo built in the constructor. The repo
 * reports progress back through onStateChanged, which turns each PaymentState into a screen
 * change, a card instruction string, an analytics impression or a further repo call. Derived
 * values such as error, errorDetails, isCancelable and displayFooterView follow the screen state,
 * and only switchToState writes that state. payment must be assigned before any processing method
 * reads it, and clean cancels the IO scope that reversals run on.
 */
package com.landeto.poskit.payment.presentation.processpayment

import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.belvino.api.model.CancelReason
import co.belvino.api.model.CancelRequest
import co.belvino.api.model.EMVData
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionStatus
import co.belvino.cardreader.ApplicationItem
import co.belvino.os.model.Payment
import co.belvino.vendor.services.v1.IBelvinoPaymentSPI
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.R
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event.Click
import com.landeto.poskit.analytics.Event.Impression
import com.landeto.poskit.callback.CallbackManager
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.models.PoskitError.ErrorCode
import com.landeto.poskit.payment.listeners.ChooseAnotherMethodListener
import com.landeto.poskit.payment.payments.PaymentRepo
import com.landeto.poskit.payment.payments.PaymentsEngine
import com.landeto.poskit.payment.payments.enums.PaymentState
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.support.SupportService
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.CommonAmountInputManager
import com.landeto.poskit.util.NonCompliantLogMessage
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * transactionProcessor, tokenProcessor and paymentsEngine are plain constructor parameters that
 * are used only to build paymentRepo. The class implements PaymentRepo.PaymentStateListener so the
 * repo can call back into onStateChanged, getCurrentState and clean.
 */
internal class PaymentViewModel(
    private val commonAmountInputManager: CommonAmountInputManager,
    private val analyticService: AnalyticService,
    private val supportService: SupportService,
    transactionProcessor: TransactionProcessor,
    tokenProcessor: TokenProcessor,
    paymentsEngine: PaymentsEngine,
    private val logger: Logger,
    private val activeBusinessProvider: ActiveBusinessProvider,
) : ViewModel(), PaymentRepo.PaymentStateListener {

    /**
     * The repo gets this ViewModel as its listener while construction is still running. Properties
     * declared further down, such as _state and _paymentState, are not yet initialized at this
     * point, so a listener call made from inside the repo's constructor would find them null.
     */
    internal val paymentRepo = PaymentRepo(
        this,
        transactionProcessor,
        tokenProcessor,
        paymentsEngine,
        logger,
        activeBusinessProvider
    )

    /**
     * This is the backing field for payment. Reading payment before its setter has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentValue: Payment

    /**
     * The PARTIAL_APPROVAL, TIP_AND_SIGNATURE and DISPLAY_RECEIPT callbacks assign this field.
     * proceedPartialApproval and a DISPLAY_RECEIPT without data read it, so each of those needs an
     * earlier assignment.
     */
    lateinit var transaction: Transaction

    /**
     * This is the source for amount. A new value is set only through the payment setter, and
     * amount then reformats it.
     */
    private val paymentLiveData = MutableLiveData<Payment>()

    // region ScreenState

    /**
     * The current state of the ViewModel.
     */
    private val _state = MutableLiveData<ScreenState>(ScreenState.SelectPaymentMethod)
    /**
     * The state starts as SelectPaymentMethod, so currentScreenState's requireNotNull holds from
     * construction onward. switchToState is the only writer.
     */
    val state: LiveData<ScreenState> get() = _state

    /**
     * switchToState updates this flag with postValue, so the new value arrives on a later
     * main-loop pass than the state change itself.
     */
    private val _isCancelable = MutableLiveData(true)
    val isCancelable: LiveData<Boolean> = _isCancelable

    /**
     * Fired by cancel, by backToPreviousState on the first screens, and by END_TRANSACTION to
     * close the payment screen. None of these change the screen state.
     */
    private val _dismiss = LiveEvent<Unit>()
    val dismiss: LiveData<Unit> get() = _dismiss

    /**
     * Only done() fires this event.
     */
    private val _done = LiveEvent<Unit>()
    val done: LiveData<Unit> get() = _done

    /**
     * The setter stores the payment and pushes it to paymentLiveData so amount is reformatted. It
     * then refreshes businessName from the active business's legal name; a null business or name
     * leaves businessName as it was.
     */
    var payment: Payment
        get() = paymentValue
        set(payment) {
            paymentValue = payment
            paymentLiveData.value = payment
            val legalName = activeBusinessProvider.getBusiness()?.legalName
            legalName?.let {
                when {
                    // A 25-character name is shown whole. A 30-character name keeps its first 24
                    // characters plus "...", giving 27 characters.
                    legalName.length <= 25 -> _businessName.value = legalName
                    legalName.isNotEmpty() -> _businessName.value = legalName.substring(0, 24) + "..."
                }
            }
        }

    // endregion

    // region Failure

    val error = state.map { screenState ->
        when (screenState) {
            is ScreenState.AuthorizationFailed -> screenState.error
            else -> PoskitError(ErrorCode.TRANSACTION_DECLINED)
        }
    }

    // region Payment Error Details
    val errorDetails = state.map { screenState ->
        when (screenState) {
            is ScreenState.AuthorizationFailed -> screenState.error.message ?: ""
            else -> ""
        }
    }
    // endregion

    // region Card-Reader

    private val _applicationItem = MutableLiveData<List<ApplicationItem>>()

    /**
     * Set only when APP_SELECTION_REQ arrives, right after the switch to AppSelection. The chosen
     * entry goes back through continueTransactionAfterAppSelection.
     */
    val applicationItem: LiveData<List<ApplicationItem>>
        get() = _applicationItem

    // endregion

    /**
     * The formatted amount of the current payment.
     */
    val amount: LiveData<String> = paymentLiveData.map { payment ->
        commonAmountInputManager.formatAmount(payment.amount)
    }

    /**
     * The business name, shortened when it is too long.
     */

    private val _businessName = MutableLiveData<String>()
    /**
     * Filled only by the payment setter, so it stays empty until a payment is assigned.
     */
    val businessName: LiveData<String> = _businessName

    /**
     * Holds a string resource id and starts at R.string.loading. The card-reader instruction
     * callbacks in onStateChanged replace it, often without changing the screen.
     */
    val cardInstruction: ObservableInt = ObservableInt().apply {
        set(R.string.loading)
    }

    /**
     * Holds the last (state, data) pair the repo reported. It is recorded before that state is
     * handled, and getCurrentState returns it.
     */
    private val _paymentState = MutableLiveData<Pair<PaymentState, Any?>?>()
    val paymentState: LiveData<Pair<PaymentState, Any?>?> = _paymentState

    /**
     * Changed only by CUSTOM_PROCESSOR_MESSAGE carrying non-empty text. Empty text keeps whatever
     * message was there before.
     */
    private val _customMessage = MutableLiveData<String>()
    val customMessage: LiveData<String> = _customMessage

    /**
     * Starts false and becomes true only through the timer scheduled on ONLINE_AUTH.
     */
    private val _cancelButtonEnabled = MutableLiveData(false)
    val cancelButtonEnabled: LiveData<Boolean> = _cancelButtonEnabled

    /**
     * Stays null until showReceiptConfirmationScreen sets it to true. Nothing in this class sets
     * it back.
     */
    private val _receiptSent = MutableLiveData<Boolean?>()
    val receiptSent: LiveData<Boolean?> = _receiptSent

    /**
     * This scope is separate from viewModelScope and has its own Job. Reversals from cancel and
     * REVERSE_TRANSACTION run here on the IO dispatcher, and clean is what cancels it.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Null until setCashAmountReceived is called. While it is null, processCash starts no cash
     * payment.
     */
    private var cashAmountReceived: Long? = null

    /**
     * switchToState recomputes this for every new state. It starts false because the initial
     * SelectPaymentMethod hides the footer.
     */
    private val _displayFooterView = MutableLiveData(false)
    val displayFooterView: LiveData<Boolean> = _displayFooterView

    init {
        // The initial SelectPaymentMethod screen is set as the LiveData's starting value, not
        // through switchToState, so its impression is reported here once.
        analyticService.report(Impression.SelectPaymentMethodScreen)
    }

    /**
     * Go to the card action screen.
     */
    fun switchToCardAction() {
        // Only the initial selection screen can move to CardAction through this call. In every
        // other state the call does nothing.
        if (currentScreenState() == ScreenState.SelectPaymentMethod) {
            switchToState(ScreenState.CardAction)
        }
    }

    // Reports the help click for the current state and opens the payment method help.

    fun openHelp() {
        // Only these four states report a help click. The help page opens whatever the state.
        when (currentScreenState()) {
            is ScreenState.ManualEntry -> analyticService.report(Click.HelpManualCardEntry)
            is ScreenState.QRCodeGenerator -> analyticService.report(Click.HelpQRCode)
            is ScreenState.ServiceConnection -> analyticService.report(Click.HelpServiceConnection)
            is ScreenState.AuthorizationFailed -> analyticService.report(Click.HelpPaymentError)
            else -> {
            }
        }
        supportService.openPaymentMethodHelp()
    }

    /**
     * Shows a error screen along with the error reason.
     */
    fun switchToDeclinedState(poskitError: PoskitError) {
        // The error is carried inside the state, which is where error and errorDetails read it
        // from.
        switchToState(ScreenState.AuthorizationFailed(poskitError))
    }

    /**
     * Go to the service connection screen.
     */
    fun switchToServiceConnection() {
        // Both clicks are reported. Unlike the other switch methods, this one moves to
        // ServiceConnection from any current state.
        analyticService.report(Click.CardReaderEntry)
        analyticService.report(Click.SelectPaymentMethod)
        switchToState(ScreenState.ServiceConnection)
    }

    /**
     * Go to the manual entry screen.
     */
    fun switchToManualEntry() {
        analyticService.report(Click.ManualCardEntry)
        analyticService.report(Click.SelectPaymentMethod)
        // From selection or checkout the screen moves straight to manual entry. From CardAction
        // the running card transaction is cancelled first. In any other state the clicks are still
        // reported, but the screen stays as it is.
        val currentState = currentScreenState()
        if (currentState == ScreenState.SelectPaymentMethod ||
            currentState == ScreenState.Checkout
        ) {
            switchToState(ScreenState.ManualEntry)
        } else if (currentState == ScreenState.CardAction) {
            paymentRepo.cancelTransaction()
            switchToState(ScreenState.ManualEntry)
        }
    }

    /**
     * Go to the QR code screen.
     */
    fun switchToQrCode() {
        analyticService.report(Click.QrCodeEntry)
        analyticService.report(Click.SelectPaymentMethod)
        // QR code generation opens only from selection or checkout. In other states the two clicks
        // are still reported.
        val currentState = currentScreenState()
        if (currentState == ScreenState.SelectPaymentMethod ||
            currentState == ScreenState.Checkout
        )
            switchToState(ScreenState.QRCodeGenerator)
    }

    /**
     * Go to the cash transaction screen.
     */
    fun switchToCashEntry() {
        analyticService.report(Click.CashEntry)
        analyticService.report(Click.SelectPaymentMethod)
        // Cash entry opens only from selection or checkout. In other states the clicks are
        // reported and nothing else happens.
        val currentState = currentScreenState()
        if (currentState == ScreenState.SelectPaymentMethod ||
            currentState == ScreenState.Checkout
        ) {
            switchToState(ScreenState.CashTransaction)
        }
    }

    /**
     * The screen moves to Processing first. The cash payment itself starts only if
     * setCashAmountReceived has supplied an amount.
     */
    fun processCash() {
        switchToState(ScreenState.Processing)
        cashAmountReceived?.let {
            payment.apply {
                // COMPLETED reads isCashOnly so that a cash sale does not report the
                // card-authorized impression.
                isCashOnly = true
            }
            // The repo call runs on viewModelScope, so clearing the ViewModel cancels it.
            viewModelScope.launch() {
                paymentRepo.processCashPayment(payment, cashAmountReceived!!)
            }
        }
    }

    /**
     * Stores the amount that processCash later passes to the repo. A later call replaces it.
     */
    fun setCashAmountReceived(amountReceived: Long) {
        this.cashAmountReceived = amountReceived
    }

    /**
     * Use the supplied details to generate a payment transaction and move to a
     * screen-specific payment state.
     */
    fun processManualEntry(transactionId: UUID?, status: TransactionStatus) {
        // Processing is shown before the repo call starts, and the repo's callbacks then move the
        // screen on from there.
        switchToState(ScreenState.Processing)
        viewModelScope.launch() {
            paymentRepo.handleManualEntryTransaction(payment, transactionId, status)
        }
    }

    /**
     * Cancel any active transaction and dismiss the screen.
     */
    fun cancel() {
        // The repo's transaction is cancelled in every state, before any other step.
        paymentRepo.cancelTransaction()
        val currentState = currentScreenState()
        // Only a cancel during Processing also sends a reversal with MERCHANT_CANCELLED. It runs
        // on ioScope, so it is not tied to viewModelScope.
        if (currentState is ScreenState.Processing) {
            ioScope.launch {
                val cancelRequest = CancelRequest()
                cancelRequest.cancelReason = CancelReason.MERCHANT_CANCELLED
                paymentRepo.reverseTransaction(cancelRequest)
            }
        }
        // currentState was captured before the dismiss, so the analytics below describe the screen
        // the user cancelled from. For example, a CARD_CANCELLED failure reports CancelSale.
        _dismiss.value = Unit
        // Only cancelling from a declined AuthorizationFailed screen takes the DeclinedCancel
        // branch.
        if ((currentState as? ScreenState.AuthorizationFailed)?.error?.errorCode == PoskitError.ErrorCode.TRANSACTION_DECLINED) {
            analyticService.report(Click.DeclinedCancel)
        } else {
            analyticService.report(Click.CancelSale)
        }
    }

    /**
     * Proceed with payment in case of partial approval
     */
    fun proceedPartialApproval() {
        // Resumes with the transaction stored by the PARTIAL_APPROVAL callback. Without an earlier
        // PARTIAL_APPROVAL, transaction is unset and reading it throws.
        switchToState(ScreenState.Processing)
        analyticService.report(Impression.CardProcessing)
        paymentRepo.generate(transaction)
    }

    /**
     * Go to another payment method.
     */
    fun chooseAnotherMethod() {
        // The repo is reset before the CHOOSE_ANOTHER_METHOD listener is told. The cast requires
        // the callback registered under that code to be a ChooseAnotherMethodListener.
        paymentRepo.reset()
        val callBack =
            CallbackManager.getCallBack(CallbackManager.RequestCode.CHOOSE_ANOTHER_METHOD)
        (callBack as ChooseAnotherMethodListener).chooseAnotherMethod()
        // Read before switching so the failure being left here reports the matching retry click.
        val failedCode = (currentScreenState() as? ScreenState.AuthorizationFailed)?.error?.errorCode
        switchToState(ScreenState.SelectPaymentMethod)
        // For example, leaving a CARD_READER_TIMEOUT failure reports TimedOutTryAgain. Leaving a
        // non-failure state, or a failure with another code, reports nothing.
        when (failedCode) {
            ErrorCode.CARD_READER_LOW_BATTERY -> analyticService.report(Click.TryAnotherMethod)
            ErrorCode.TRANSACTION_DECLINED -> analyticService.report(Click.DeclinedChooseAnotherMethod)
            ErrorCode.UNKNOWN -> analyticService.report(Click.SomethingWentWrongTryAgain)
            ErrorCode.CARD_READER_TIMEOUT -> analyticService.report(Click.TimedOutTryAgain)
            ErrorCode.CARD_CANCELLED -> analyticService.report(Click.PaymentCancelledTryAgain)
            else -> {}
        }
    }

    /**
     * Requests for backing out of current state to previous state in flow.
     */
    fun backToPreviousState() {
        // Failure, receipt, authorized, checkout and processing screens ignore back. The first
        // screens dismiss the flow, and the entry screens return to selection.
        when (currentScreenState()) {
            is ScreenState.AuthorizationFailed -> {}
            is ScreenState.Receipt -> {}
            ScreenState.Authorized -> {}
            ScreenState.Checkout -> {}
            ScreenState.Processing -> {}
            // CardAction is the only back step that cancels the repo's card transaction before
            // returning to selection.
            ScreenState.CardAction -> {
                paymentRepo.cancelTransaction()
                switchToState(ScreenState.SelectPaymentMethod)
            }
            ScreenState.ManualEntry,
            ScreenState.CashTransaction -> {
                switchToState(ScreenState.SelectPaymentMethod)
            }
            // These screens have no earlier step in the flow, so back closes the whole payment
            // screen.
            ScreenState.SelectPaymentMethod,
            ScreenState.ServiceConnection -> {
                _dismiss.value = Unit
            }
            ScreenState.QRCodeGenerator -> {
                switchToState(ScreenState.SelectPaymentMethod)
            }
            ScreenState.AppSelection,
            ScreenState.CustomerHandover,
            ScreenState.CustomMessage,
            ScreenState.PartialApproval,
            ScreenState.PinEntry,
            ScreenState.RemoveCard,
            ScreenState.SignatureAndTip -> TODO()
        }
    }

    /**
     * Moves to the given state and updates the cancelable and footer flags for it.
     */
    private fun switchToState(newState: ScreenState) {
        // The check reads _state.value, which is set right below on the main thread, so
        // back-to-back switches compare against the latest state.
        if (newState == currentScreenState()) {
            return
        }
        // The state is set at once on the calling thread. isCancelable below is posted, and the
        // footer flag is set directly.
        _state.value = newState
        // Entry and in-progress screens, including Processing and PinEntry, can be cancelled.
        // Outcome screens such as Authorized, Receipt and AuthorizationFailed cannot.
        _isCancelable.postValue(
            when (newState) {
                is ScreenState.AppSelection,
                ScreenState.CardAction,
                ScreenState.ServiceConnection,
                ScreenState.ManualEntry,
                ScreenState.CashTransaction,
                ScreenState.PinEntry,
                ScreenState.Processing,
                ScreenState.RemoveCard,
                ScreenState.SelectPaymentMethod,
                ScreenState.QRCodeGenerator -> true

                is ScreenState.AuthorizationFailed,
                is ScreenState.Receipt,
                ScreenState.Authorized,
                ScreenState.PartialApproval,
                ScreenState.SignatureAndTip,
                ScreenState.Checkout,
                ScreenState.CustomMessage,
                ScreenState.CustomerHandover -> false
            }
        )
        // The footer is shown for the card-flow and result screens. It is hidden for
        // SelectPaymentMethod, ManualEntry, CashTransaction, QRCodeGenerator, Receipt and
        // SignatureAndTip.
        when (newState) {
            is ScreenState.AuthorizationFailed,
            ScreenState.Authorized,
            ScreenState.PartialApproval,
            ScreenState.Checkout,
            ScreenState.CustomMessage,
            ScreenState.CustomerHandover,
            is ScreenState.AppSelection,
            ScreenState.CardAction,
            ScreenState.ServiceConnection,
            ScreenState.PinEntry,
            ScreenState.Processing,
            ScreenState.RemoveCard -> {
                _displayFooterView.value = true
            }
            else -> {
                _displayFooterView.value = false
            }
        }
    }

    /**
     * Starts the card payment once the SPI service is connected.
     */
    fun initSpiService(spiService: IBelvinoPaymentSPI) {
        // payment must already be set. After this call the repo drives the card flow and reports
        // each step through onStateChanged.
        logger.log(message = GdprCompliantLogMessage(LogLevel.DEBUG, "SPI Service connected"))
        paymentRepo.processCardPayment(spiService, payment)
    }

    /**
     * Communicates after app selection step
     */
    fun continueTransactionAfterAppSelection(applicationItem: ApplicationItem) {
        // Passes the entry the user picked from applicationItem back to the repo so the paused
        // card transaction can go on.
        paymentRepo.continueTransactionAfterAppSelection(applicationItem)
    }

    /**
     * Card Reader Time out followed by standard error screen switch
     */
    fun switchToCardReaderTimeOut() {
        // Shows the same failure as the CARD_READER_TIME_OUT callback. The CARD_ENTRY_TIME_OUT
        // callback also uses this method.
        switchToState(
            ScreenState.AuthorizationFailed(
                PoskitError(
                    errorCode = ErrorCode.CARD_READER_TIMEOUT
                )
            )
        )
        analyticService.report(Impression.TimedOut)
    }

    fun proceedToAdjustments() {
        // The repo does the work. Any screen change comes back through onStateChanged.
        paymentRepo.handleCustomerAdjustments()
    }

    fun showReceiptConfirmationScreen() {
        // receiptSent is set before the state change, so it is already true when CustomerHandover
        // is observed.
        _receiptSent.value = true
        // The screen moves to CustomerHandover after receiptSent is set to true.
        switchToState(ScreenState.CustomerHandover)
    }

    fun done() {
        // Only fires the done event; the screen state stays the same.
        _done.value = Unit
    }

    // Callback from payment state listener used for knowing state changes in payments engine.
    @Suppress("ComplexMethod", "LongMethod")
    override fun onStateChanged(paymentState: PaymentState, data: Any?) {
        // This verbose line logs the raw data object, unlike the fixed-text log messages in the
        // branches below.
        logger.log(message = NonCompliantLogMessage(LogLevel.VERBOSE, "onStateChanged():${paymentState.name} data:$data"))
        // The pair is recorded before the branch runs, so getCurrentState already returns it while
        // a branch calls back into the repo.
        _paymentState.value = Pair(paymentState, data)
        when (paymentState) {
            PaymentState.START_TRANSACTION -> {
                logger.log(message = GdprCompliantLogMessage(LogLevel.DEBUG, "onStateChanged START_TRANSACTION"))
            }
            PaymentState.ONLINE_AUTH -> {
                logger.log(message = GdprCompliantLogMessage(LogLevel.DEBUG, "onStateChanged ONLINE_AUTH"))
                // Using the timer class to start timer on a new thread which will enable the cancel button
                // after 10 seconds
                val timer = Timer()
                // For example, 10000 ms after ONLINE_AUTH the cancel button is enabled if the
                // screen is still Processing. If the screen has moved on, such as to Authorized,
                // the button stays disabled. postValue is used because the task runs on the
                // timer's own thread, and timer.cancel ends that thread after the single run.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        if (currentScreenState() == ScreenState.Processing) {
                            _cancelButtonEnabled.postValue(true)
                        }
                        timer.cancel()
                    }
                }, 10000L) // 10 sec delay
                // Online authorization is launched after the timer is scheduled, so the delay
                // counts from this callback.
                viewModelScope.launch() {
                    paymentRepo.performOnlineAuth()
                }
            }
            PaymentState.CAPTURE_EMV_DATA -> {
                viewModelScope.launch() {
                    // data must be an EMVData here, or the cast throws.
                    paymentRepo.performOnlineCapture(emvData = data as EMVData)
                }
            }
            PaymentState.COMPLETED -> {
                logger.log(message = GdprCompliantLogMessage(LogLevel.DEBUG, "onStateChanged COMPLETED"))
                switchToState(ScreenState.Authorized)
                if (!payment.isCashOnly) { // only card payments are reported as authorized
                    analyticService.report(Impression.CardAuthorized)
                }
            }
            PaymentState.REVERSE_TRANSACTION -> {
                // A null data value skips the reversal. Otherwise data must be a CancelRequest,
                // and the reversal runs on ioScope.
                data?.let {
                    ioScope.launch {
                        paymentRepo.reverseTransaction(cancelRequest = data as CancelRequest)
                    }
                }
            }
            PaymentState.APP_SELECTION_REQ -> {
                logger.log(message = GdprCompliantLogMessage(LogLevel.DEBUG, "appSelectionReq state"))
                switchToState(ScreenState.AppSelection)
                // data must be the list of candidate applications; the state switch comes first
                // and the items are set right after.
                _applicationItem.value = data as List<ApplicationItem>
            }
            PaymentState.ERROR -> {
                logger.log(message = GdprCompliantLogMessage(LogLevel.ERROR, "onStateChanged ERROR"))
                // Every generic ERROR becomes UNKNOWN with a fixed message, which errorDetails
                // then shows. chooseAnotherMethod reports SomethingWentWrongTryAgain when leaving
                // this failure.
                switchToState(
                    ScreenState.AuthorizationFailed(
                        PoskitError(
                            errorCode = ErrorCode.UNKNOWN,
                            message = "Something went wrong"
                        )
                    )
                )
                analyticService.report(Impression.SomethingWentWrong)
            }
            PaymentState.CARD_READER_TAMPERED -> {
                switchToState(
                    ScreenState.AuthorizationFailed(
                        PoskitError(
                            errorCode = ErrorCode.CARD_READER_TAMPERED
                        )
                    )
                )
            }
            PaymentState.ACTION_PRESENT_CARD -> {
                // The instruction is set before switching to CardAction, so the screen opens with
                // the present-card text.
                cardInstruction.set(R.string.insert_swipe_tap)
                switchToState(ScreenState.CardAction)
                analyticService.report(Impression.InsertTapOrSwipe)
            }
            PaymentState.ACTION_SWIPE_FALLBACK -> {
                // Instruction-only states like this change the text on the current screen and do
                // not switch state.
                cardInstruction.set(R.string.fallback_text)
            }
            PaymentState.PARTIAL_APPROVAL -> {
                // The transaction is stored so proceedPartialApproval can resume with it once the
                // merchant agrees.
                transaction = data as Transaction
                switchToState(ScreenState.PartialApproval)
            }
            PaymentState.ACTION_PIN_ENTRY_REQUIRED -> {
                switchToState(ScreenState.PinEntry)
            }
            PaymentState.ACTION_PIN_ENTERED -> {
                // Once the PIN is entered, the screen leaves PinEntry for Processing and reports
                // the card-processing impression.
                switchToState(ScreenState.Processing)
                analyticService.report(Impression.CardProcessing)
            }
            PaymentState.TIP_AND_SIGNATURE -> {
                // data must be a Transaction, and it replaces the stored one before the signature
                // and tip screen opens.
                transaction = data as Transaction
                switchToState(
                    ScreenState.SignatureAndTip
                )
            }
            PaymentState.DISPLAY_RECEIPT -> {
                // With null data the previously stored transaction is reused, and the receipt
                // state carries it.
                data?.let {
                    transaction = data as Transaction
                }
                switchToState(ScreenState.Receipt(transaction))
            }
            PaymentState.END_TRANSACTION -> {
                // The screen is closed without a state change, so the state holds whatever screen
                // was last shown.
                _dismiss.value = Unit
            }
            PaymentState.CARD_ENTRY_TIME_OUT -> {
                switchToCardReaderTimeOut()
            }
            PaymentState.CANCELED -> {
                switchToState(
                    ScreenState.AuthorizationFailed(
                        PoskitError(
                            errorCode = ErrorCode.CARD_CANCELLED
                        )
                    )
                )
                analyticService.report(Impression.PaymentCancelled)
            }
            PaymentState.DECLINED -> {
                // Goes through switchToDeclinedState. Cancelling from this failure reports
                // DeclinedCancel, and choosing another method reports DeclinedChooseAnotherMethod.
                switchToDeclinedState(
                    PoskitError(
                        errorCode = ErrorCode.TRANSACTION_DECLINED
                    )
                )
                analyticService.report(Impression.PaymentDeclined)
            }
            PaymentState.CARD_READER_ERROR -> {
                switchToState(
                    ScreenState.AuthorizationFailed(
                        PoskitError(
                            errorCode = ErrorCode.CARD_READER_ERROR
                        )
                    )
                )
            }
            PaymentState.CARD_READER_DECLINED -> {
                switchToState(
                    ScreenState.AuthorizationFailed(
                        PoskitError(
                            errorCode = ErrorCode.CARD_READER_DECLINED
                        )
                    )
                )
            }
            PaymentState.CARD_READER_BUSY -> {
                switchToState(
                    ScreenState.AuthorizationFailed(
                        PoskitError(
                            errorCode = ErrorCode.CARD_READER_BUSY
                        )
                    )
                )
            }
            PaymentState.REMOVE_CARD -> {
                switchToState(ScreenState.RemoveCard)
                analyticService.report(Impression.RemoveCard)
            }
            PaymentState.CARD_REMOVED -> {
                // The repo handles card removal. Any next screen arrives as a later callback.
                paymentRepo.handleCardRemoval()
            }
            PaymentState.CARD_READER_TIME_OUT -> {
                switchToState(
                    ScreenState.AuthorizationFailed(
                        PoskitError(
                            errorCode = ErrorCode.CARD_READER_TIMEOUT
                        )
                    )
                )
                analyticService.report(Impression.TimedOut)
            }
            PaymentState.CARD_READER_CANCELED -> {
                switchToState(
                    ScreenState.AuthorizationFailed(
                        PoskitError(
                            errorCode = ErrorCode.CARD_READER_CANCELED
                        )
                    )
                )
            }
            PaymentState.CARD_READ_ERROR -> {
                // Only the instruction text changes, so the customer sees the read error on the
                // card screen and can try again.
                cardInstruction.set(R.string.card_read_error)
            }
            PaymentState.PROCESS_MANUAL_ENTRY -> {
                viewModelScope.launch() {
                    // The repo processes the manual entry transaction on viewModelScope. Its
                    // result arrives as a later callback.
                    paymentRepo.processManualEntryTransaction()
                }
            }
            PaymentState.NOT_ICC_CARD -> {
                cardInstruction.set(R.string.not_icc_card)
            }
            PaymentState.ACTION_INSERT_OR_SWIPE_CARD -> {
                cardInstruction.set(R.string.insert_or_swipe)
            }
            PaymentState.ACTION_INSERT_TAP -> {
                cardInstruction.set(R.string.insert_or_tap)
            }
            PaymentState.ACTION_SWIPE_TAP -> {
                cardInstruction.set(R.string.swipe_or_tap)
            }
            PaymentState.ACTION_TAP_CARD -> {
                cardInstruction.set(R.string.tap)
            }
            PaymentState.ACTION_INSERT_CARD -> {
                cardInstruction.set(R.string.insert)
            }
            PaymentState.ACTION_SWIPE_CARD -> {
                cardInstruction.set(R.string.swipe)
            }
            PaymentState.NETWORK_ERROR -> {
                switchToState(
                    ScreenState.AuthorizationFailed(
                        PoskitError(
                            errorCode = ErrorCode.NETWORK_ERROR
                        )
                    )
                )
            }
            PaymentState.CONNECTION_ERROR -> {
                switchToState(
                    ScreenState.AuthorizationFailed(
                        PoskitError(
                            errorCode = ErrorCode.CONNECTION_ERROR
                        )
                    )
                )
            }
            PaymentState.PROCESSING -> {
                // The state is read before the switch so the source screen is known. Coming from
                // CashTransaction reports no card impression, while coming from CardAction reports
                // CardProcessing.
                val currentState = _state.value
                switchToState(ScreenState.Processing)
                if (currentState !is ScreenState.CashTransaction) {
                    analyticService.report(Impression.CardProcessing)
                }
            }
            PaymentState.CUSTOM_PROCESSOR_MESSAGE -> {
                // A null data value is ignored entirely. Otherwise data must be a String. Empty
                // text still switches to CustomMessage but keeps the previous message, and the
                // PaymentDeclined impression is reported in both cases.
                data?.let {
                    (data as String).takeIf { it.isNotEmpty() }?.let { msg ->
                        _customMessage.value = msg
                    }
                    switchToState(ScreenState.CustomMessage)
                    analyticService.report(Impression.PaymentDeclined)
                }
            }
            PaymentState.SEE_PHONE -> {
                cardInstruction.set(R.string.see_phone)
            }
            PaymentState.CUSTOMER_HANDOVER -> {
                // This is the same screen showReceiptConfirmationScreen opens, but this path
                // leaves receiptSent untouched.
                switchToState(ScreenState.CustomerHandover)
            }
            else -> {}
        }
    }

    /**
     * Returns the last pair recorded by onStateChanged, or null before the first callback.
     */
    override fun getCurrentState(): Pair<PaymentState, Any?>? {
        return paymentState.value
    }

    override fun clean() {
        logger.log(message = GdprCompliantLogMessage(LogLevel.VERBOSE, "Cancel custom scopes..", ))
        // After this, coroutines launched on ioScope never start, so later reversals from cancel
        // or REVERSE_TRANSACTION are not run.
        ioScope.cancel()
    }

    /**
     * Gets the current state and throws if it's not present.
     */
    private fun currentScreenState() = requireNotNull(_state.value)
    /**
     * addToBackStack is true only for CashTransaction, ManualEntry, CardAction and
     * QRCodeGenerator, and this class never reads it. Receipt and AuthorizationFailed are data
     * classes, so switchToState treats a new instance as no change when its field equals the
     * current one.
     */
    sealed class ScreenState(val addToBackStack: Boolean) {
        /**
         * Initial state to select the payment method.
         */
        object SelectPaymentMethod : ScreenState(false)

        /**
         * State to connect to Payment Service
         */
        object ServiceConnection : ScreenState(false)

        /**
         * State for entering cash amount.
         */
        object CashTransaction : ScreenState(true)
        /**
         * State for entering card details manually.
         */
        object ManualEntry : ScreenState(true)

        /**
         * State for performing the card transaction.
         */
        object CardAction : ScreenState(true)

        /**
         * State while the payment is processing
         */
        object Processing : ScreenState(false)

        /**
         * State for checkout
         */
        object Checkout : ScreenState(false)

        /**
         * State for application selection Step
         */
        object AppSelection : ScreenState(false)

        /**
         * State for PIN entry
         */
        object PinEntry : ScreenState(false)

        /**
         * State for displaying Successful transaction
         */
        object Authorized : ScreenState(false)

        /**
         * State for displaying Partial Approval option
         */

        object PartialApproval : ScreenState(false)

        /**
         * State for removing a card from card reader
         */
        object RemoveCard : ScreenState(false)

        /**
         * State for signature and tip entry
         */
        object SignatureAndTip : ScreenState(false)

        /**
         * State for custom processor message
         */
        object CustomMessage : ScreenState(false)

        /**
         * State for Customer Handover
         */
        object CustomerHandover : ScreenState(false)

        /**
         * A state for displaying the receipt for the payment.
         */
        data class Receipt(val transaction: Transaction) : ScreenState(false)

        /**
         * A state for displaying a payment failure.
         */
        data class AuthorizationFailed(val error: PoskitError) : ScreenState(false)

        /**
         * State for generating QR code.
         */
        object QRCodeGenerator : ScreenState(true)
    }
}
