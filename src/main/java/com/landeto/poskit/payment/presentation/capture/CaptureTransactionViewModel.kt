/*
 * Runs the capture screen for one transaction by chaining calls to CaptureTransactionRepo, which
 * reports each step back through onStateChanged because this view model passes itself in as the
 * listener. initializeCapture stores the id and refreshes the token. A token success then fetches
 * the transaction, and a fetch success publishes it so message can show its amount.
 * captureTransaction asks the repo to capture, and the result becomes a CaptureSuccess or
 * CaptureFailed state. initializeCapture must run first, since both captureTransaction and the
 * token-success branch read the lateinit transactionId.
 */
package com.landeto.poskit.payment.presentation.capture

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
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.R
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.models.PoskitError.ErrorCode
import com.landeto.poskit.payment.payments.capture.CaptureTransactionRepo
import com.landeto.poskit.payment.payments.capture.CaptureTransactionState
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.CommonAmountInputManager
import java.util.UUID
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class CaptureTransactionViewModel(
    application: Application,
    private val logger: Logger,
    activeBusinessProvider: ActiveBusinessProvider,
    transactionProcessor: TransactionProcessor,
    tokenProcessor: TokenProcessor,
    private val commonAmountInputManager: CommonAmountInputManager
) : AndroidViewModel(application),
    CaptureTransactionRepo.CaptureStateListener {
    sealed class State {
        object SignatureAndTip : State()
        object Receipt : State()
        data class CaptureSuccess(val transaction: Transaction) : State()
        data class CaptureFailed(val error: PoskitError) : State()
    }

    /**
     * Passing this makes every repo progress report arrive in onStateChanged below.
     */
    private val captureTransactionRepo = CaptureTransactionRepo(
        this,
        transactionProcessor,
        activeBusinessProvider,
        logger,
        tokenProcessor
    )
    private val _state = MutableLiveData<State>()
    val state: LiveData<State> get() = _state
    private val transaction = MutableLiveData<Transaction>()
    /**
     * message only emits once transaction has received a value, so the text stays empty until a
     * fetch or capture succeeds.
     */
    private val transactionFlow = transaction.asFlow()

    private val _isCancelable = MutableLiveData(true)
    val isCancelable: LiveData<Boolean> = _isCancelable

    private val _cancelCapture = LiveEvent<Unit>()
    val cancelCapture: LiveData<Unit> = _cancelCapture

    private val _isLoading = MutableLiveData(true)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * A transaction with null amounts is formatted as an amount of 0L rather than failing.
     */
    val message = transactionFlow.map { transaction ->
        val formattedAmount = commonAmountInputManager.formatAmount(transaction.amounts?.transactionAmount ?: 0L)
        application.getString(R.string.capture_transaction_message, formattedAmount)
    }.asLiveData()

    /**
     * The text never changes here; visibility is driven only by showCaptureError.
     */
    private val _captureError = MutableLiveData(application.getString(R.string.capture_error))
    val captureError: LiveData<String> = _captureError

    private val _showCaptureError = MutableLiveData(false)
    val showCaptureError: LiveData<Boolean> = _showCaptureError

    /**
     * Reading this before initializeCapture throws UninitializedPropertyAccessException.
     */
    private lateinit var transactionId: UUID

    /**
     * Loading is set synchronously, while the outcome comes later through the CAPTURE_TRANSACTION
     * branches of onStateChanged.
     */
    fun captureTransaction() {
        _isLoading.value = true
        viewModelScope.launch {
            captureTransactionRepo.performCaptureTransaction(transactionId)
        }
    }

    fun cancel() {
        _cancelCapture.postValue(Unit)
    }

    /**
     * Only the token refresh starts here; the transaction fetch follows from the
     * FETCH_TOKEN_SUCCESS callback.
     */
    fun initializeCapture(transactionId: UUID) {
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Initializing Capture for transactionId $transactionId"))
        this.transactionId = transactionId
        viewModelScope.launch {
            captureTransactionRepo.updateToken()
        }
        _isLoading.value = true
    }

    /**
     * postValue lets any thread switch state, but if several posts occur before the main thread
     * runs, only the last one is delivered.
     */
    private fun switchToState(newState: State) {
        this._state.postValue(newState)
    }

    /**
     * Some branches assign .value directly, which LiveData allows only on the main thread, so
     * those callbacks must arrive there; the postValue branches can come from any thread.
     */
    override fun onStateChanged(voidTransactionState: CaptureTransactionState, data: Any?) {
        when (voidTransactionState) {
            CaptureTransactionState.FETCH_TRANSACTION_SUCCESS -> {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onStateChanged FETCH_TRANSACTION_SUCCESS"))
                _isLoading.postValue(false)
                // A null payload still clears loading, but it leaves transaction and message
                // unchanged.
                data?.let {
                    transaction.value = it as Transaction?
                }
            }

            CaptureTransactionState.FETCH_TRANSACTION_FAILED -> {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "onStateChanged FETCH_TRANSACTION_FAILED"))
                _isLoading.postValue(false)
                _showCaptureError.postValue(true)
                // Every fetch failure is reported as INVALID_TRANSACTION_ID, whatever the
                // underlying cause.
                switchToState(State.CaptureFailed(PoskitError(ErrorCode.INVALID_TRANSACTION_ID)))
            }

            CaptureTransactionState.FETCH_TOKEN_FAILED -> {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "onStateChanged FETCH_TOKEN_FAILED"))
                _isLoading.value = false
                _showCaptureError.value = true
                switchToState(State.CaptureFailed(PoskitError(ErrorCode.INVALID_TOKEN)))
            }

            CaptureTransactionState.FETCH_TOKEN_SUCCESS -> {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onStateChanged FETCH_TOKEN_SUCCESS"))
                // This callback chains the second step, so a token refresh is always followed by a
                // transaction fetch for the stored id.
                viewModelScope.launch {
                    captureTransactionRepo.fetchTransaction(transactionId)
                }
            }

            CaptureTransactionState.CAPTURE_TRANSACTION_SUCCESS -> {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "onStateChanged CAPTURE_TRANSACTION_SUCCESS"))
                _isLoading.postValue(false)
                // If the payload is null, loading is cleared, but no success state is posted and
                // the screen gets no result.
                data?.let {
                    val successTransaction = it as Transaction
                    this.transaction.value = successTransaction
                    switchToState(State.CaptureSuccess(successTransaction))
                }
            }

            CaptureTransactionState.CAPTURE_TRANSACTION_FAILED -> {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "onStateChanged CAPTURE_TRANSACTION_FAILED"))
                _isLoading.postValue(false)
                _showCaptureError.postValue(true)
                // Capture failures carry only ErrorCode.UNKNOWN; the repo's reason is not passed
                // through.
                switchToState(State.CaptureFailed(PoskitError(ErrorCode.UNKNOWN)))
            }

            else -> {
                // do nothing
            }
        }
    }
}
