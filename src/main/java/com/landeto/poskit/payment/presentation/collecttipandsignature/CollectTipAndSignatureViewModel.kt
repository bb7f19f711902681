/*
 * Drives a post-payment screen where the customer may add a tip and sign, then sends those changes
 * as an adjustment to the finished transaction. MutableLiveData fields hold the raw screen state,
 * and mapped LiveData turn it into visibilities, selection flags and button availability.
 * setTransaction must run before any tip is chosen, because tip math and the final request read
 * the stored transaction. onContinue fetches a token on an IO scope, sends the adjusted amounts
 * and any signature bytes, and reports the outcome through state.
 */
package com.landeto.poskit.payment.presentation.collecttipandsignature

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import co.belvino.api.model.AdjustTransactionRequest
import co.belvino.api.model.Transaction
import co.belvino.api.model.TransactionAmounts
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.logger.GdprCompliantLogMessage
import com.landeto.gdkitx.logger.LogLevel
import com.landeto.gdkitx.logger.Logger
import com.landeto.poskit.R
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.payment.processor.transaction.TransactionProcessor
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.token.TokenProcessor
import com.landeto.poskit.util.CommonAmountInputManager
import com.landeto.poskit.util.extensions.calculateTip
import com.landeto.poskit.util.extensions.toByteArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Tip and signature choices live only in memory until onContinue; nothing reaches the backend
 * before then.
 */
internal class CollectTipAndSignatureViewModel constructor(
    private val analyticService: AnalyticService,
    private val logger: Logger,
    private val tokenProcessor: TokenProcessor,
    private val transactionProcessor: TransactionProcessor,
    private val activeBusinessProvider: ActiveBusinessProvider,
    private val commonAmountInputManager: CommonAmountInputManager
) : ViewModel() {
    private val _state = MutableLiveData<State>()

    private val _amountFormatted = MutableLiveData<String>()
    private val _cardDetailsFormatted = MutableLiveData<String>()

    private val _cardLast4Digits = MutableLiveData<Int?>()

    private val _tipAmountFormatted = MutableLiveData<String>()

    private val _signatureState = MutableLiveData<SignatureState>()

    private val _tipSelection = MutableLiveData<TipSelection>()
    /**
     * Only NoTip hides the tip row; a Tip with a null rate still shows it.
     */
    val tipRowVisibility = _tipSelection.map { tipSelection ->
        tipSelection != TipSelection.NoTip
    }

    private val _rightTitleResourceId = MutableLiveData<Int>()
    /**
     * Both title ids are set together by updateTitle, so they always describe the same signature
     * state.
     */
    var rightTitleResourceId: LiveData<Int> = _rightTitleResourceId
    private val _middleTitleResourceId = MutableLiveData<Int>()
    var middleTitleResourceId: LiveData<Int> = _middleTitleResourceId

    val signatureVisibility = _signatureState.map { signatureState ->
        signatureState != SignatureState.SKIPPED
    }

    private val _enableSignature = MutableLiveData(true)
    private val _enableTipOption = MutableLiveData(true)

    /**
     * SIGN uses INVISIBLE rather than GONE, so the slot keeps its layout space; SKIPPED and
     * CONTINUE remove it.
     */
    val leftTitleVisibility = _signatureState.map { signatureState ->
        when (signatureState) {
            SignatureState.SIGNED -> View.VISIBLE
            SignatureState.SIGN -> View.INVISIBLE
            else -> View.GONE
        }
    }

    /**
     * CONTINUE falls to the else branch, so the right text is removed once the customer continues.
     */
    val rightTextVisibility = _signatureState.map { signatureState ->
        when (signatureState) {
            SignatureState.SIGNED -> View.INVISIBLE
            SignatureState.SIGN, SignatureState.SKIPPED -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * requireNotNull cannot throw here, because init sets the signature state before any observer
     * attaches. Continue is blocked only while a signature is still awaited, so SKIPPED, SIGNED
     * and CONTINUE all allow it.
     */
    val continueButtonAvailability = _signatureState.map { signatureState ->
        requireNotNull(signatureState) != SignatureState.SIGN
    }

    /**
     * Holds exactly three rates, read by index 0 to 2 in the rate selectors and their matching
     * flags.
     */
    val tipRateList = MutableLiveData<List<Int?>>()

    val selectedTipRate = _tipSelection.map { tipSelection ->
        when (tipSelection) {
            is TipSelection.Tip -> tipSelection.tipRate
            TipSelection.NoTip -> 0
        }
    }

    val noTipSelected = _tipSelection.map { tipSelection ->
        tipSelection === TipSelection.NoTip
    }

    /**
     * Data-class equality compares the stored rate with the rate at this index. The check reruns
     * only when the tip selection changes, not when the rate list does.
     */
    val firstRateSelected = _tipSelection.map { tipSelection ->
        tipSelection == TipSelection.Tip(tipRateList.value?.get(0))
    }

    val secondRateSelected = _tipSelection.map { tipSelection ->
        tipSelection == TipSelection.Tip(tipRateList.value?.get(1))
    }

    val thirdRateSelected =
        _tipSelection.map { tipSelection ->
            tipSelection == TipSelection.Tip(tipRateList.value?.get(2))
        }

    /**
     * Its own Job ties this scope's lifetime to clean(), not to the ViewModel's lifecycle.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + Job())

    val state: LiveData<State>
        get() = _state

    val amountFormatted: LiveData<String>
        get() = _amountFormatted

    val cardDetailsFormatted: LiveData<String>
        get() = _cardDetailsFormatted

    val cardLast4Digits: LiveData<Int?>
        get() = _cardLast4Digits

    val tipAmountFormatted: LiveData<String>
        get() = _tipAmountFormatted

    val signatureState: LiveData<SignatureState>
        get() = _signatureState

    val tipSelection: LiveData<TipSelection>
        get() = _tipSelection

    val enableSignature: LiveData<Boolean>
        get() = _enableSignature

    val enableTipOption: LiveData<Boolean>
        get() = _enableTipOption

    /**
     * Set only by setTransaction; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var transaction: Transaction

    /**
     * Zero means no tip and counts toward hasAdjustment; selectNoTipOption resets it.
     */
    private var tipAmount: Long = 0
    private var signatureByteArray: ByteArray? = null

    init {
        val paymentSettings = activeBusinessProvider.getPaymentSettings()
        // postValue delivers on the main thread later, so tipRateList.value can still be null
        // right after construction.
        tipRateList.postValue(
            listOf(
                paymentSettings.tipPercent1.toInt(),
                paymentSettings.tipPercent2.toInt(),
                paymentSettings.tipPercent3.toInt()
            )
        )

        // Screen starts waiting for a signature with no tip, and the titles match that start.
        _signatureState.value = SignatureState.SIGN
        _tipSelection.value = TipSelection.NoTip
        updateTitle()
    }

    sealed class State {
        data class OnlineUpdateSuccess(val transaction: Transaction) : State()
        object OnlineUpdateFailed : State()
        object FetchTokenFailed : State()
    }

    enum class SignatureState {
        SIGN, SIGNED, SKIPPED, CONTINUE
    }

    sealed class TipSelection {
        data class Tip(val tipRate: Int?) : TipSelection()
        object NoTip : TipSelection()
    }

    fun setTransaction(transaction: Transaction) {
        this.transaction = transaction
        // Parsing to Int drops leading zeros: "0042" becomes 42, and the %04d format below turns
        // it back into "0042".
        _cardLast4Digits.value = transaction.fundingSource?.card?.numberLast4?.toInt()
        transaction.amounts?.transactionAmount?.let {
            _amountFormatted.value = commonAmountInputManager.formatAmount(it)
        }

        // Only an explicit false skips the signature; a null flag keeps SIGN and reports the
        // signature impression.
        if (transaction.isSignatureRequired == false) {
            _signatureState.value = SignatureState.SKIPPED
            _enableSignature.value = false
        } else {
            analyticService.report(Event.Impression.C2Signature)
        }

        // A null isDebit counts as not debit, so tips are offered unless the card is known to be
        // debit and gratuity is enabled.
        if (transaction.fundingSource?.isDebit != true &&
            activeBusinessProvider.getPaymentSettings().isGratuityEnabled() == true) {
            analyticService.report(Event.Impression.TipAmount)
        } else {
            _enableTipOption.value = false
        }

        // With brand display name "Visa " and last four 42, this gives "Visa***0042".
        _cardDetailsFormatted.value = "${transaction.fundingSource?.card?.cardBrand?.displayName?.trim()}***${"%04d".format(cardLast4Digits.value)}"
    }

    /**
     * SKIPPED offers Undo; every other state offers Skip with the sign prompt.
     */
    private fun updateTitle() {
        when (_signatureState.value) {
            SignatureState.SKIPPED -> {
                _rightTitleResourceId.value = R.string.signature_view_undo
                _middleTitleResourceId.value = R.string.signature_view_skipped
            }
            else -> {
                _rightTitleResourceId.value = R.string.signature_view_skip
                _middleTitleResourceId.value = R.string.signature_view_please_sign
            }
        }
    }

    fun selectNoTipOption() {
        // Leaves _tipAmountFormatted unchanged; the tip row is hidden through tipRowVisibility
        // instead.
        _tipSelection.value = TipSelection.NoTip
        tipAmount = 0
    }

    fun selectFirstTipRateOption() {
        // If the rate list has not arrived, the selection becomes Tip(null) and no tip is
        // computed, so tipAmount keeps its prior value.
        val tipRate = tipRateList.value?.get(0)
        _tipSelection.value = TipSelection.Tip(tipRate)
        tipRate?.let { updateTip(it) }
    }

    fun selectSecondTipRateOption() {
        val tipRate = tipRateList.value?.get(1)
        _tipSelection.value = TipSelection.Tip(tipRate)
        tipRate?.let { updateTip(it) }
    }

    fun selectThirdTipRateOption() {
        val tipRate = tipRateList.value?.get(2)
        _tipSelection.value = TipSelection.Tip(tipRate)
        tipRate?.let { updateTip(it) }
    }

    private fun updateTip(tipRate: Int) {
        transaction.amounts?.transactionAmount?.let {
            // Uses the transaction total, not the order amount, as the base for the percentage.
            tipAmount = calculateTip(it, tipRate.toDouble())
        }
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Tip amount $tipAmount"))
        _tipAmountFormatted.value = commonAmountInputManager.formatAmount(tipAmount)
    }

    /**
     * The right button toggles between SIGN and SKIPPED; in SIGNED or CONTINUE it does nothing but
     * log.
     */
    fun mapRightButtonAction() {
        when (_signatureState.value) {
            SignatureState.SKIPPED -> undoSignature()
            SignatureState.SIGN -> skipSignature()
            else -> logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "No Action Required"))
        }
    }

    private fun skipSignature() {
        _signatureState.value = SignatureState.SKIPPED
        updateTitle()
    }

    fun clearSignature() {
        _signatureState.value = SignatureState.SIGN
        updateTitle()
    }

    private fun undoSignature() {
        _signatureState.value = SignatureState.SIGN
        updateTitle()
    }

    fun onContinue() {
        analyticService.report(Event.Click.ContinueC2Checkout)
        // Set before the network call, so the right text and left title disappear at once,
        // whatever the outcome.
        _signatureState.value = SignatureState.CONTINUE
        // With no tip and no signature there is nothing to adjust, so no request is sent and no
        // State is posted; the signature state still moves to CONTINUE. Otherwise the receipt
        // waits for the State the update posts.
        if (!hasAdjustment()) return
        // Runs on the IO dispatcher, which is why the results below use postValue rather than
        // value.
        ioScope.launch { updateToken() }
    }

    /**
     * True when a tip was chosen or signature bytes were stored through setSignature.
     */
    fun hasAdjustment() = tipAmount != 0L || signatureByteArray != null

    suspend fun updateToken() {
        when (val tokenResult = tokenProcessor.getToken()) {
            is GDResult.Success -> {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "getToken success"))
                performUpdateTransaction(tokenResult.value)
            }

            is GDResult.Failure -> {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "getToken Failed"))
                // On token failure no update is tried and the IO scope stays active.
                _state.postValue(State.FetchTokenFailed)
            }
        }
    }

    suspend fun performUpdateTransaction(token: String) {
        val adjustTransactionRequest = AdjustTransactionRequest()
        val transactionAmount = TransactionAmounts()

        transaction.amounts?.let {
            // The total is rebuilt from its parts, for example order 1000 plus tip 150 plus
            // cashback 0 gives 1150. If the transaction has no amounts, the request carries an
            // empty TransactionAmounts.
            transactionAmount.transactionAmount = it.orderAmount + tipAmount + it.cashbackAmount
            transactionAmount.orderAmount = it.orderAmount
            transactionAmount.tipAmount = tipAmount
            transactionAmount.cashbackAmount = it.cashbackAmount
        }

        adjustTransactionRequest.amounts = transactionAmount

        // The signature field is set only when bytes were stored, so a tip-only adjustment sends
        // no signature.
        signatureByteArray?.let {
            adjustTransactionRequest.signature = it
        }

        when (val result = transactionProcessor.updateTransaction(
            activeBusinessProvider.getBusinessId(),
            transaction.id,
            adjustTransactionRequest,
            token
        )) {
            is GDResult.Success -> {
                logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Update transaction Success"))
                _state.postValue(State.OnlineUpdateSuccess(result.value))
            }

            else -> {
                logger.log(GdprCompliantLogMessage(LogLevel.ERROR, "Update transaction Failed"))
                _state.postValue(State.OnlineUpdateFailed)
            }
        }

        // Runs after either outcome and cancels the scope, so later launches on ioScope do not
        // run.
        clean()
    }

    fun signatureCollected() {
        // Changes only the state; the bytes come separately from setSignature.
        _signatureState.value = SignatureState.SIGNED
        logger.log(GdprCompliantLogMessage(LogLevel.DEBUG, "Signature Collected"))
    }

    fun setSignature(bitmap: Bitmap) {
        // hasAdjustment and the request read these bytes.
        signatureByteArray = bitmap.toByteArray()
    }

    private fun clean() {
        ioScope.cancel()
    }
}
