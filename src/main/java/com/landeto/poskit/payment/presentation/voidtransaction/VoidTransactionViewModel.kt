/*
 * Runs the void screen for one transaction, with VoidTransactionRepo doing the work and reporting
 * each step back through onStateChanged. The caller must call initializeVoid first: it stores the
 * id and starts a token refresh. A token success then starts the transaction fetch. A loaded
 * transaction fills the message text, and voidTransaction asks the repo to void it. Each outcome
 * updates the loading and error LiveData and posts a State for the host.
 */
package com.landeto.poskit.payment.presentation.voidtransaction

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.belvino.api.model.Transaction
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel.DEBUG
import com.landeto.gdkitx.logger.LogLevel.ERROR
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.R
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.payments.voidtransaction.VoidTransactionRepo
import com.landeto.poskit.payment.payments.voidtransaction.VoidTransactionState
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.CommonAmountInputManager
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.UUID

internal class VoidTransactionViewModel(
    application: Application,
    private val analyticService: AnalyticService,
    transactionProcessor: TransactionProcessor,
    activeBusinessProvider: ActiveBusinessProvider,
    private val logger: Logger,
    private val tokenProcessor: TokenProcessor,
    internal val commonAmountInputManager: CommonAmountInputManager
) : AndroidViewModel(application), VoidTransactionRepo.VoidStateListener {

    private lateinit var transactionId: UUID
    /**
     * The repo gets this instance as its listener, so every result it produces arrives in
     * onStateChanged below.
     */
    private val voidTransactionRepo = VoidTransactionRepo(
        this,
        transactionProcessor,
        activeBusinessProvider,
        logger,
        tokenProcessor
    )

    private val _state = MutableLiveData<State>()
    val state: LiveData<State>
        get() = _state

    private val transaction = MutableLiveData<Transaction>()
    /**
     * The message LiveData reads this flow, so every value stored in transaction rebuilds the
     * message text.
     */
    private val transactionFlow = transaction.asFlow()

    private val _isCancelable = MutableLiveData(true)
    val isCancelable: LiveData<Boolean> = _isCancelable

    private val _cancelVoid = LiveEvent<Unit>()
    val cancelVoid: LiveData<Unit> = _cancelVoid

    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * If the transaction has no amounts or no transactionAmount, 0L is formatted, so the message
     * still renders.
     */
    val message = transactionFlow.map { transaction ->
        val formattedTransactionAmount = commonAmountInputManager.formatAmount(
            transaction.amounts?.transactionAmount ?: 0L
        )
        application.getString(
            R.string.void_transaction_message,
            formattedTransactionAmount
        )
    }.asLiveData()
    /**
     * This default error text is set once at construction and is not changed anywhere in this
     * class.
     */
    private val _voidError = MutableLiveData(application.getString(R.string.void_error))
    val voidError: LiveData<String> = _voidError

    private val _showVoidError = MutableLiveData(false)
    val showVoidError: LiveData<Boolean> = _showVoidError

    init {
        analyticService.report(Event.Impression.VoidScreen)
    }

    /**
     * This relies on initializeVoid having set transactionId; otherwise reading the lateinit field
     * throws UninitializedPropertyAccessException.
     */
    fun voidTransaction() {
        analyticService.report(Event.Click.ConfirmVoid)
        _isLoading.value = true
        viewModelScope.launch {
            voidTransactionRepo.performVoidTransaction(transactionId)
        }
    }

    fun cancel() {
        // LiveEvent is used here so the cancel signal is delivered as a one-off event rather than
        // a lasting value.
        _cancelVoid.postValue(Unit)
    }

    /**
     * Only the token refresh starts here; the transaction fetch follows when onStateChanged
     * receives FETCH_TOKEN_SUCCESS.
     */
    fun initializeVoid(transactionId: UUID) {
        logger.log(
            GdprCompliantLogMessage(
                DEBUG,
                "Initializing Void for transactionId $transactionId"
            )
        )
        this.transactionId = transactionId
        viewModelScope.launch { voidTransactionRepo.updateToken() }
        _isLoading.value = true
    }

    fun done() {
        // Reports VoidSuccess with the last transaction stored from a fetch or void, or VoidFailed
        // with UNKNOWN if none was stored.
        val nonNullTransaction = transaction.value
        if (nonNullTransaction != null) {
            switchToState(State.VoidSuccess(nonNullTransaction))
        } else {
            switchToState(State.VoidFailed(PoskitError(PoskitError.ErrorCode.UNKNOWN)))
        }
    }

    private fun switchToState(newState: State) {
        // postValue lets repo callbacks switch state from any thread; if several posts arrive
        // before the main thread runs, only the last one is delivered.
        _state.postValue(newState)
    }

    override fun onStateChanged(voidTransactionState: VoidTransactionState, data: Any?) {
        when (voidTransactionState) {
            VoidTransactionState.FETCH_TOKEN_SUCCESS -> {
                logger.log(GdprCompliantLogMessage(DEBUG, "onStateChanged FETCH_TOKEN_SUCCESS"))
                // The stored transactionId is read here, so this branch also depends on
                // initializeVoid having run.
                viewModelScope.launch {
                    voidTransactionRepo.fetchTransaction(transactionId)
                }
            }
            VoidTransactionState.FETCH_TOKEN_FAILED -> {
                logger.log(GdprCompliantLogMessage(ERROR, "onStateChanged FETCH_TOKEN_FAILED"))
                // This branch uses setValue, which LiveData only allows on the main thread; the
                // other branches use postValue.
                _isLoading.value = false
                // Unlike the fetch and void failures, a token failure keeps the inline error
                // hidden and reports only VoidFailed with INVALID_TOKEN.
                _showVoidError.value = false
                switchToState(State.VoidFailed(PoskitError(PoskitError.ErrorCode.INVALID_TOKEN)))
            }
            VoidTransactionState.FETCH_TRANSACTION_SUCCESS -> {
                logger.log(
                    GdprCompliantLogMessage(
                        DEBUG,
                        "onStateChanged FETCH_TRANSACTION_SUCCESS"
                    )
                )
                _isLoading.postValue(false)
                // A null payload clears loading but leaves the previous transaction and message
                // unchanged; a non-null one must be a Transaction or the cast throws.
                if (data != null) {
                    transaction.value = data as Transaction
                }
            }
            VoidTransactionState.FETCH_TRANSACTION_FAILED -> {
                logger.log(GdprCompliantLogMessage(ERROR, "onStateChanged FETCH_TRANSACTION_FAILED"))
                _isLoading.postValue(false)
                _showVoidError.postValue(true)
                switchToState(
                    State.VoidFailed(
                        PoskitError(PoskitError.ErrorCode.INVALID_TRANSACTION_ID)
                    )
                )
            }
            VoidTransactionState.VOID_TRANSACTION_SUCCESS -> {
                logger.log(GdprCompliantLogMessage(DEBUG, "onStateChanged VOID_TRANSACTION_SUCCESS"))
                _isLoading.postValue(false)
                // The voided transaction replaces the stored one, so done() later reports the
                // updated record; a null payload only clears loading and posts no state.
                if (data != null) {
                    val nonNullTransaction = data as Transaction
                    this.transaction.value = nonNullTransaction
                    switchToState(State.Receipt(nonNullTransaction))
                }
            }
            VoidTransactionState.VOID_TRANSACTION_FAILED -> {
                logger.log(GdprCompliantLogMessage(ERROR, "onStateChanged VOID_TRANSACTION_FAILED"))
                _isLoading.postValue(false)
                _showVoidError.postValue(true)
                switchToState(State.VoidFailed(PoskitError(PoskitError.ErrorCode.UNKNOWN)))
            }
        }
    }

    /**
     * States posted to the host screen; SignatureAndTip is declared but never posted by this
     * class.
     */
    sealed class State {
        data class VoidFailed(val error: PoskitError) : State()
        data class VoidSuccess(val transaction: Transaction) : State()
        object SignatureAndTip : State()
        data class Receipt(
            val transaction: Transaction
        ) : State()
    }
}
