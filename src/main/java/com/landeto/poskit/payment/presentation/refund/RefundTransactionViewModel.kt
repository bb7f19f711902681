/*
 * Runs a refund screen: it fetches a token, then loads the transaction, checks the amount the user
 * types against the refundable total, performs the refund and reports each outcome as LiveData.
 * Control passes from initializeRefund to the repo's updateToken, then to the FetchTokenSuccess
 * callback, which fetches the transaction by transactionId and stores it in _transactionData. The
 * totals are derived from that stored transaction. Typed input goes through amountChanged and
 * onRefundAmountChanged, which set isValidAmount and amountToRefund, and refund() sends that
 * amount to the repo. initializeRefund must run before the token callback, because that callback
 * reads the lateinit transactionId.
 */
package com.landeto.poskit.payment.presentation.refund

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import co.belvino.api.model.Transaction
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.R
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.payments.refund.RefundTransactionRepo
import com.landeto.poskit.payment.payments.refund.RefundTransactionState
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.payment.usecase.GetTransactionAmountUseCase
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.AmountInputManager
import com.landeto.poskit.util.CommonAmountInputManager
import com.landeto.poskit.util.UniversalCurrencyManager
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Registers itself as the repo's RefundStateListener, so every repo result comes back through
 * onStateChanged.
 */
class RefundTransactionViewModel(
    application: Application,
    private val getTransactionAmountUseCase: GetTransactionAmountUseCase,
    private val commonAmountInputManager: CommonAmountInputManager,
    private val universalCurrencyManager: UniversalCurrencyManager,
    private val analyticService: AnalyticService,
    private val logger: Logger,
    tokenProcessor: TokenProcessor,
    transactionProcessor: TransactionProcessor,
    activeBusinessProvider: ActiveBusinessProvider
) : AndroidViewModel(application), RefundTransactionRepo.RefundStateListener {

    /**
     * Navigation outcomes that observers of state act on; each is published through switchToState.
     */
    sealed class State {
        data class RefundFailed(val error: PoskitError) : State()
        data class RefundSuccess(val transaction: Transaction) : State()
        object SignatureAndTip : State()
        data class Receipt(val transaction: Transaction) : State()
    }

    /**
     * Receives this view model as its listener while the object is still being constructed.
     */
    private val refundTransactionRepo = RefundTransactionRepo(this, logger, tokenProcessor, transactionProcessor, activeBusinessProvider)

    private val _state: MutableLiveData<State> = MutableLiveData()
    val state: LiveData<State>
        get() = _state

    private val _isCancelable = MutableLiveData(true)
    val isCancelable: LiveData<Boolean> = _isCancelable

    /**
     * One-shot event, so a cancel request is delivered once rather than replayed to new observers.
     */
    private val _cancelRefund: LiveEvent<Unit> = LiveEvent()
    val cancelRefund: LiveData<Unit> = _cancelRefund

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _amountColor = MutableLiveData<Int>(R.color.poskit_tv_color)
    val amountColor: LiveData<Int> = _amountColor

    /**
     * Written by commonAmountInputManager inside amountChanged; isValidAmount below is written by
     * onRefundAmountChanged.
     */
    private val isAmountExceeded = MutableLiveData(false)
    private val isValidAmount = MutableLiveData(false)

    private val isNotMaxExceededAndIsNotEmptyAmount = MediatorLiveData<Boolean>()

    /**
     * Must stay below isNotMaxExceededAndIsNotEmptyAmount, because combineLiveData uses that field
     * during property initialisation and it would still be null if declared later.
     */
    val refundEnabled: LiveData<Boolean> = combineLiveData().distinctUntilChanged()

    private val _refundError = MutableLiveData<String>()
    val refundError: LiveData<String> = _refundError

    private val _showRefundError = MutableLiveData(false)
    val showRefundError: LiveData<Boolean> = _showRefundError

    val amountInputEditText: MutableLiveData<String> = MutableLiveData()

    private val _amountExceededVisibility = MutableLiveData(View.GONE)
    val amountExceededVisibility: LiveData<Int> = _amountExceededVisibility

    /**
     * Set by initializeRefund and read in the FetchTokenSuccess branch; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transactionId: UUID

    private val _transactionData = MutableLiveData<Transaction>()

    /**
     * Updated only when onRefundAmountChanged accepts an amount; an invalid entry leaves the last
     * accepted value in place.
     */
    private var amountToRefund: Long = 0L

    /**
     * Recomputed each time a transaction is stored; a null currency is formatted with an empty
     * currency code.
     */
    val totalRefundableAmount: LiveData<String> = _transactionData.map {
        val amount = getTransactionAmountUseCase.invoke(it)
        val currency = it.amounts?.currency
        val formattedAmount = universalCurrencyManager.formatCurrencyWithConversion(
            amount,
            currency ?: ""
        )
        application.getString(R.string.refund_total_amount, formattedAmount)
    }

    val totalAmount: LiveData<Long> = _transactionData.map {
        getTransactionAmountUseCase.invoke(it)
    }

    init {
        analyticService.report(Event.Impression.RefundScreen)
    }

    fun initInputManager(fragment: Fragment, editText: EditText): CommonAmountInputManager {
        // The cast is sound because androidx Fragment implements SavedStateRegistryOwner.
        val inputManager = AmountInputManager(fragment as SavedStateRegistryOwner)
        commonAmountInputManager.initInputManager(
            inputManager, editText
        ) { number, addText, amount ->
            amountChanged(number, addText, amount)
        }
        return commonAmountInputManager
    }

    fun amountChanged(
        number: Long,
        addText: CommonAmountInputManager.AddTextValue = CommonAmountInputManager.AddTextValue.DO_NOTHING,
        amount: String
    ) {
        // Besides returning the new amount, this call updates _amountExceededVisibility and
        // isAmountExceeded, which feed the UI and refundEnabled.
        val newAmount = commonAmountInputManager.amountInputChanged(
            number,
            amount,
            addText,
            _amountExceededVisibility,
            isAmountExceeded
        )
        amountInputEditText.postValue(commonAmountInputManager.formatAmount(newAmount))
        // Validation runs on the parsed number, not on the formatted text posted just above.
        onRefundAmountChanged(newAmount)
    }

    private fun combineLiveData(): MediatorLiveData<Boolean> {
        // Each source recomputes the result from its own new value and the other source's current
        // value. For example, exceeded=false with valid=true gives true, and exceeded=true gives
        // false. Both sources start as false, so the other value is present from the start.
        isNotMaxExceededAndIsNotEmptyAmount.addSource(isAmountExceeded) {
            isNotMaxExceededAndIsNotEmptyAmount.postValue(
                isValidAmount.value?.let { validAmount ->
                    isNotMaxExceededAndIsNotEmptyAmountAvailable(it, validAmount)
                }
            )
        }
        isNotMaxExceededAndIsNotEmptyAmount.addSource(isValidAmount) {
            isNotMaxExceededAndIsNotEmptyAmount.postValue(
                isAmountExceeded.value?.let { amountExceeded ->
                    isNotMaxExceededAndIsNotEmptyAmountAvailable(amountExceeded, it)
                }
            )
        }
        return isNotMaxExceededAndIsNotEmptyAmount
    }

    private fun isNotMaxExceededAndIsNotEmptyAmountAvailable(
        amountExceeded: Boolean,
        notEmpty: Boolean
    ): Boolean {
        return !amountExceeded && notEmpty
    }

    fun onRefundAmountChanged(amount: Long) {
        // Input typed before the transaction has loaded is ignored, and validity stays at its last
        // value.
        val transaction = _transactionData.value ?: return
        val transactionAmount = getTransactionAmountUseCase.invoke(transaction)
        // For a refundable total of 1000, an entry of 1000 is accepted. Entries of 1001 or 0 are
        // rejected and the amount is shown in red.
        if (transactionAmount >= amount && amount != 0L) {
            amountToRefund = amount
            isValidAmount.postValue(true)
            _amountColor.postValue(R.color.poskit_tv_color)
        } else {
            isValidAmount.postValue(false)
            _amountColor.postValue(android.R.color.holo_red_dark)
        }
    }

    fun refund() {
        analyticService.report(Event.Click.ConfirmRefund)
        // Set synchronously before the coroutine starts; the refund callbacks clear it.
        _isLoading.value = true
        viewModelScope.launch {
            refundTransactionRepo.performRefundTransaction(amountToRefund)
        }
    }

    fun cancel() {
        _cancelRefund.postValue(Unit)
    }

    fun done() {
        // After a successful refund this is the transaction posted by RefundTransactionSuccess.
        // With no transaction loaded, the result is an UNKNOWN failure.
        _transactionData.value?.let {
            switchToState(State.RefundSuccess(it))
        } ?: switchToState(State.RefundFailed(PoskitError(PoskitError.ErrorCode.UNKNOWN)))
    }

    /**
     * Initializes the refund of the transaction with the provided transaction ID.
     *
     * @param transactionId The ID of the transaction to be refunded.
     */
    fun initializeRefund(transactionId: UUID) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Initializing Refund for transactionId $transactionId"))
        this.transactionId = transactionId
        // The token fetch is asynchronous; its result arrives in onStateChanged, which continues
        // the chain.
        viewModelScope.launch {
            refundTransactionRepo.updateToken()
        }
        _isLoading.value = true
    }

    private fun switchToState(newState: State) {
        // postValue lets repo callbacks on any thread publish state, but posts made before the
        // main thread runs collapse to the last one.
        _state.postValue(newState)
    }

    /**
     * Maps each repo result onto loading, error and navigation LiveData. Token success chains
     * straight into fetching the transaction.
     */
    override fun onStateChanged(refundTransactionState: RefundTransactionState, data: Any?) {
        when (refundTransactionState) {
            RefundTransactionState.FetchTokenSuccess -> {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onStateChanged FETCH_TOKEN_SUCCESS"))
                viewModelScope.launch {
                    refundTransactionRepo.fetchTransaction(transactionId)
                }
            }
            RefundTransactionState.FetchTokenFailed -> {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onStateChanged FETCH_TOKEN_FAILED"))
                // These setValue calls must run on the main thread, unlike the postValue calls in
                // the other branches.
                _isLoading.value = false
                // A token failure is reported only through the RefundFailed state, not through the
                // inline error text.
                _showRefundError.value = false
                switchToState(State.RefundFailed(PoskitError(PoskitError.ErrorCode.INVALID_TOKEN)))
            }
            RefundTransactionState.FetchTransactionSuccess -> {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onStateChanged FETCH_TRANSACTION_SUCCESS"))
                _isLoading.postValue(false)
                data?.let {
                    // Storing the transaction triggers totalRefundableAmount and totalAmount, and
                    // lets onRefundAmountChanged start validating.
                    _transactionData.value = it as Transaction
                }
            }
            RefundTransactionState.FetchTransactionFailed -> {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "onStateChanged FETCH_TRANSACTION_FAILED"))
                val error = PoskitError(PoskitError.ErrorCode.INVALID_TRANSACTION_ID)
                _isLoading.postValue(false)
                _showRefundError.postValue(true)
                // Falls back to a fixed text when the error carries no message.
                _refundError.postValue(error.message ?: "Unknown error")
                switchToState(State.RefundFailed(error))
            }
            RefundTransactionState.RefundTransactionSuccess -> {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onStateChanged REFUND_TRANSACTION_SUCCESS"))
                _isLoading.postValue(false)
                data?.let {
                    val transaction = it as Transaction
                    // The transaction returned by the refund replaces the stored one, so done()
                    // later reports the refunded version.
                    _transactionData.postValue(transaction)
                    switchToState(State.Receipt(transaction))
                }
            }
            is RefundTransactionState.RefundTransactionFailed -> {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "onStateChanged REFUND_TRANSACTION_FAILED"))
                _isLoading.postValue(false)
                _showRefundError.postValue(true)
                _refundError.postValue(refundTransactionState.error.message ?: "Unknown error")
                switchToState(State.RefundFailed(refundTransactionState.error))
            }
        }
    }
}
