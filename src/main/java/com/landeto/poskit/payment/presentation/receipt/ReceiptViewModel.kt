/*
 * Drives the receipt screen shown after a payment, refund or void. setTransaction fills the
 * amount, date and card or cash text, and setReceiptType picks the title, the label visibility and
 * the analytics impression; the type itself lives in the SavedStateHandle. The user then chooses a
 * send method and types an email or phone, and doneButtonAvailability follows the chosen method
 * and whether its input is valid. done() either finishes at once or fetches a token, uses it both
 * to attach the contact to the transaction and to send the receipt, and emits done only when
 * sending succeeds. setTransaction must run before setReceiptType(DEFAULT) or a contact send,
 * because both read the lateinit transaction.
 */
package com.landeto.poskit.payment.presentation.receipt

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.belvino.api.model.AdjustTransactionRequest
import co.belvino.api.model.CustomerPresenceStatus
import co.belvino.api.model.FundingSourceType
import co.belvino.api.model.PhoneType
import co.belvino.api.model.Transaction
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.R
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.payment.processor.receipt.ReceiptProcessor
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.payment.usecase.ValidateEmailUseCase
import com.landeto.poskit.payment.usecase.ValidatePhoneUseCase
import com.landeto.poskit.payment.utils.convertStringToPhone
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.CommonAmountInputManager
import com.landeto.poskit.util.extensions.formatDateForDisplay
import com.landeto.poskit.util.extensions.getString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Dependencies arrive through the constructor; the two validators are internal and marked
 * VisibleForTesting so tests can reach them.
 */
class ReceiptViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val commonAmountInputManager: CommonAmountInputManager,
    @VisibleForTesting internal val validateEmailUseCase: ValidateEmailUseCase,
    @VisibleForTesting internal val validatePhoneUseCase: ValidatePhoneUseCase,
    private val analyticService: AnalyticService,
    private val logger: Logger,
    private val tokenProcessor: TokenProcessor,
    private val transactionProcessor: TransactionProcessor,
    private val receiptProcessor: ReceiptProcessor,
    private val activeBusinessProvider: ActiveBusinessProvider,
) : AndroidViewModel(application) {

    /**
     * Set only by setTransaction; sendPaymentAnalytic, adjustTransaction and sendEmailOrSmsReceipt
     * read it, so calling them first throws UninitializedPropertyAccessException.
     */
    private lateinit var transaction: Transaction

    /**
     * Kind of completed operation the receipt describes; it selects the title, hides the
     * customer-facing label for refunds and voids, and is the value emitted through done.
     */
    enum class ReceiptType {
        DEFAULT, REFUNDED, VOIDED
    }

    /**
     * NONE finishes the screen without any network call; EMAIL and PHONE need a token and a send.
     */
    enum class SendMethod {
        NONE, EMAIL, PHONE
    }

    /**
     * Backed by saved state under this key so it survives process recreation; DEFAULT is used when
     * nothing is stored.
     */
    private val receiptType = savedStateHandle.getLiveData("key-receipt-type", ReceiptType.DEFAULT)

    private val _amountFormatted = MutableLiveData("")
    val amountFormatted: LiveData<String> get() = _amountFormatted

    private val _dateFormatted = MutableLiveData("")
    val dateFormatted: LiveData<String> get() = _dateFormatted

    private val _cardDetailsFormatted = MutableLiveData("")
    val cardDetailsFormatted: LiveData<String> get() = _cardDetailsFormatted

    /**
     * Starts without a value, so the three selected flags and doneButtonAvailability emit nothing
     * until one of the select methods runs.
     */
    val sendMethod = MutableLiveData<SendMethod>()
    val noneMethodSelected = sendMethod.map { it == SendMethod.NONE }
    val emailMethodSelected = sendMethod.map { it == SendMethod.EMAIL }
    val phoneMethodSelected = sendMethod.map { it == SendMethod.PHONE }

    /**
     * Fired only by selectNoneSendMethod.
     */
    private val _hideKeyboard = LiveEvent<Unit>()
    val hideKeyboard: LiveData<Unit> get() = _hideKeyboard

    val emailInput = MutableLiveData("")
    val phoneInput = MutableLiveData("")

    /**
     * Receives the receipt type when the screen should close: set directly for NONE, posted after
     * a successful send otherwise.
     */
    private val _done = MutableLiveData<ReceiptType>()
    val done: LiveData<ReceiptType> = _done

    /**
     * The getter builds a new mapped LiveData on every read, so an observer must keep the instance
     * it subscribed to.
     */
    val showCustomerFacingLabel: LiveData<Boolean>
        get() = receiptType.map {
            when (requireNotNull(it)) {
                ReceiptType.DEFAULT -> true
                ReceiptType.REFUNDED, ReceiptType.VOIDED -> false
            }
        }

    val title: LiveData<String>
        get() = receiptType.map {
            getApplication<Application>().getString(
                when (requireNotNull(it)) {
                    ReceiptType.DEFAULT -> R.string.receipt_title
                    ReceiptType.REFUNDED -> R.string.receipt_refunded_title
                    ReceiptType.VOIDED -> R.string.receipt_voided_title
                }
            )
        }

    /**
     * Empty input is unavailable before the validator runs, so validateEmailUseCase is never
     * called with an empty string; the phone flow below does the same.
     */
    private val emailAvailableFlow = emailInput.asFlow().map {
        it.isNotEmpty() && validateEmailUseCase(it)
    }
    private val phoneAvailableFlow = phoneInput.asFlow().map {
        it.isNotEmpty() && validatePhoneUseCase(it)
    }

    /**
     * transformLatest cancels the previous inner collection when the method changes, so switching
     * from EMAIL to PHONE stops following emailInput. Example: choosing EMAIL with an empty field
     * gives false, typing a valid address then gives true, and choosing NONE gives true regardless
     * of input.
     */
    val doneButtonAvailability: LiveData<Boolean> = sendMethod.asFlow()
        .transformLatest<SendMethod?, Boolean> {
            when (requireNotNull(it)) {
                SendMethod.NONE -> emit(true)
                SendMethod.EMAIL -> emitAll(emailAvailableFlow)
                SendMethod.PHONE -> emitAll(phoneAvailableFlow)
            }
        }
        .asLiveData()

    fun setTransaction(transaction: Transaction) {
        this.transaction = transaction
        // Shows the amount less cashback for cash; for example 2500 with 500 cashback is formatted
        // from 2000.
        _amountFormatted.value = commonAmountInputManager.formatAmount(transaction.getTransactionAmount())
        // Without a creation time the date keeps its previous value, initially the empty string.
        if (transaction.createdAt != null) {
            _dateFormatted.value = transaction.createdAt.formatDateForDisplay()
        }
        // Falls back to the generic card name when the funding source, card or brand is null.
        val cardBrand = transaction.fundingSource?.card?.cardBrand?.displayName
            ?: getString(R.string.receipt_card_name)
        // The last four digits are parsed to an Int for the format string; a missing value gives
        // 0.
        val digitCheck = transaction.fundingSource?.card?.numberLast4?.toInt() ?: 0
        // Cash payments show only the cash label; every other funding type shows the trimmed brand
        // and the digits.
        if (transaction.fundingSource?.type == FundingSourceType.CASH) {
            _cardDetailsFormatted.value = getString(R.string.payment_cash)
        } else {
            _cardDetailsFormatted.value = getApplication<Application>().getString(
                R.string.receipt_card_details_formatting,
                cardBrand.trim(),
                digitCheck
            )
        }
    }

    /**
     * Updating the saved type refreshes title and label at once; only DEFAULT reports the purchase
     * analytic, which reads transaction.
     */
    fun setReceiptType(receiptType: ReceiptType) {
        this.receiptType.value = receiptType

        when (receiptType) {
            ReceiptType.VOIDED -> analyticService.report(Event.Impression.VoidSuccess)
            ReceiptType.REFUNDED -> analyticService.report(Event.Impression.RefundSuccess)
            ReceiptType.DEFAULT -> sendPaymentAnalytic()
        }
    }

    /**
     * Checks in order: cash first, then a customer-not-present virtual terminal entry as manual
     * entry, then a present card as card reader; any other status sends the event with an empty
     * parameter map.
     */
    private fun sendPaymentAnalytic() {
        val cardPresence = transaction.fundingSource?.entryDetails?.customerPresenceStatus
        val paymentMethodParameter = when {
            transaction.fundingSource?.type == FundingSourceType.CASH ->
                hashMapOf("payment_method" to Event.EventParameter.CashPaymentMethod.paramName)

            cardPresence == CustomerPresenceStatus.VIRTUAL_TERMINAL_NOT_PRESENT ->
                hashMapOf("payment_method" to Event.EventParameter.ManualEntryPaymentMethod.paramName)

            cardPresence == CustomerPresenceStatus.PRESENT ->
                hashMapOf("payment_method" to Event.EventParameter.CardReaderPaymentMethod.paramName)

            else -> emptyMap()
        }
        analyticService.report(Event.Impression.PurchaseConfirmation, paymentMethodParameter)
    }

    /**
     * Null amounts count as 0, and cashback is subtracted only for cash funding.
     */
    private fun Transaction.getTransactionAmount(): Long {
        var amount = amounts?.transactionAmount ?: 0L
        //Subtract cashback from total transaction amount.
        if (fundingSource?.type == FundingSourceType.CASH) {
            amount -= amounts?.cashbackAmount ?: 0L
        }
        return amount
    }

    /**
     * Hides the keyboard before switching, since no text field is needed for NONE.
     */
    fun selectNoneSendMethod() {
        _hideKeyboard.value = Unit
        sendMethod.value = SendMethod.NONE
    }

    fun selectEmailSendMethod() {
        // Email and phone selections report the same click event.
        analyticService.report(Event.Click.Receipt)
        sendMethod.value = SendMethod.EMAIL
    }

    fun selectPhoneSendMethod() {
        analyticService.report(Event.Click.Receipt)
        sendMethod.value = SendMethod.PHONE
    }

    /**
     * Only NONE completes immediately with the current receipt type; EMAIL, PHONE and a method
     * never chosen all go through fetchToken in viewModelScope.
     */
    fun done() {
        analyticService.report(Event.Click.PurchaseConfirmationDone)

        if (sendMethod.value == SendMethod.NONE) {
            _done.value = receiptType.value
        } else {
            viewModelScope.launch {
                fetchToken()
            }
        }
    }

    /**
     * On a token, the transaction update and the receipt send start independently, the update on
     * its own IO scope and the send in a new viewModelScope coroutine, so neither waits for the
     * other. On failure only an error is logged and done is never emitted.
     */
    @VisibleForTesting
    internal suspend fun fetchToken() {
        val getTokenResponse = tokenProcessor.getToken()

        when (getTokenResponse) {
            is GDResult.Success -> {
                //Log if token-API call is successful
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "getToken success"))
                adjustTransaction(getTokenResponse.value)
                viewModelScope.launch {
                    sendEmailOrSmsReceipt(getTokenResponse.value)
                }
            }
            is GDResult.Failure -> {
                //Log if token-API call is failed
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "getToken Failed"))
            }
        }
    }

    /**
     * The request carries only the contact for the current method, the phone text converted with
     * the RECEIPT phone type; for other methods it is sent empty.
     */
    private fun adjustTransaction(token: String) {
        val adjustTransactionRequest = AdjustTransactionRequest().apply {
            when (sendMethod.value) {
                SendMethod.PHONE -> receiptPhone =
                    convertStringToPhone(phoneInput.value.toString(), PhoneType.RECEIPT)

                SendMethod.EMAIL -> receiptEmailAddress = emailInput.value.toString()
                else -> {}
            }
        }

        // This scope is not tied to viewModelScope, so the update keeps running after the view
        // model is cleared; its result is only logged and does not affect done.
        CoroutineScope(Dispatchers.IO).launch {
            when (transactionProcessor.updateTransaction(
                businessId = activeBusinessProvider.getBusinessId(),
                transactionId = transaction.id,
                transaction = adjustTransactionRequest,
                accessToken = token
            )) {
                is GDResult.Success -> {
                    // log if update transaction is successful
                    logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Update transaction Success"))
                }

                else -> {
                    // log if update transaction is failed
                    logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Update transaction Failed"))
                }
            }
        }
    }

    /**
     * Both sends use the active business and store with a null order id and the raw input text;
     * any method other than PHONE or EMAIL becomes a failure without a call.
     */
    @VisibleForTesting
    @SuppressLint("NullSafeMutableLiveData")
    suspend internal fun sendEmailOrSmsReceipt(token: String) {
        val response = when (sendMethod.value) {
            SendMethod.PHONE -> {
                //Log if sendSmsReceipt call is happening
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "sendSmsReceipt"))
                receiptProcessor.sendSmsReceipt(
                    businessId = activeBusinessProvider.getBusinessId(),
                    storeId = activeBusinessProvider.getStoreId(),
                    orderId = null,
                    transactionId = transaction.id,
                    phoneNumber = phoneInput.value.toString(),
                    accessToken = token
                )
            }

            SendMethod.EMAIL -> {
                //Log if sendEmailReceipt call is happening
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "sendEmailReceipt"))
                receiptProcessor.sendEmailReceipt(
                    businessId = activeBusinessProvider.getBusinessId(),
                    storeId = activeBusinessProvider.getStoreId(),
                    orderId = null,
                    transactionId = transaction.id,
                    email = emailInput.value.toString(),
                    accessToken = token
                )
            }

            else -> GDResult.Failure("No SendMethod found")
        }
        // postValue lets done be set from whatever thread resumes here; only success closes the
        // screen, so a failed send leaves the user on the receipt with the inputs intact.
        if (response is GDResult.Success) {
            _done.postValue(receiptType.value)
            // log if receipt is sent to Email or Phone Number successfully
            logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Receipt Sent"))
        } else {
            // log if receipt sending to Email or Phone Number failed
            logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Receipt sending failed"))
        }
    }
}
