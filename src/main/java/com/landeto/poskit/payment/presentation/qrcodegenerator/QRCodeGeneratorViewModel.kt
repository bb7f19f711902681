/*
 * Drives a screen that shows a QR code for a pay link and waits for the payment made through it.
 * Once setPaymentAndBusinessName fills the order, generatePayLink requests the link with the
 * current transactionId; a Success posts the QR URL, starts polling the transaction through a
 * main-looper Handler, and starts a coroutine countdown to the link's expiry. The Glide listener
 * methods on this class reveal the timer once the image loads, or switch to an error. Poll
 * results, expiry and the view's actions each post a complete State and, where they end the flow,
 * stop the handler chain and the countdown and may cancel the pay link. The same transactionId
 * ties the created link to the polled transaction until generateNewCode replaces it.
 */
package com.landeto.poskit.payment.presentation.qrcodegenerator

import android.app.Activity
import android.app.Application
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.belvino.api.model.ClientContext
import co.belvino.api.model.Order
import co.belvino.api.model.TransactionSource
import co.belvino.os.model.Payment

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.poskit.R
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.models.PoskitError
import com.landeto.poskit.payment.presentation.qrcodegenerator.usecase.CancelPayLinkUseCase
import com.landeto.poskit.payment.presentation.qrcodegenerator.usecase.GeneratePayLinkUseCase
import com.landeto.poskit.payment.presentation.qrcodegenerator.usecase.PollTransactionUseCase
import com.landeto.poskit.payment.presentation.qrcodegenerator.usecase.SendEmailReceiptUseCase
import com.landeto.poskit.provider.ActiveBusinessProvider
import com.landeto.poskit.util.CommonAmountInputManager
import com.landeto.poskit.util.expiryMilliSeconds
import com.landeto.poskit.util.extensions.getString

import java.util.UUID

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

import retrofit2.HttpException

/**
 * Implements Glide's RequestListener so the QR image load can report back here; the load outcome
 * decides whether the countdown becomes visible or an error is shown.
 */
class QRCodeGeneratorViewModel(
    application: Application,
    private val generatePayLinkUseCase: GeneratePayLinkUseCase,
    private val pollTransactionUseCase: PollTransactionUseCase,
    private val sendEmailReceiptUseCase: SendEmailReceiptUseCase,
    private val cancelPayLinkUseCase: CancelPayLinkUseCase,
    private val analyticService: AnalyticService,
    private val activeBusinessProvider: ActiveBusinessProvider,
    private val commonAmountInputManager: CommonAmountInputManager
) : AndroidViewModel(application),
    RequestListener<Drawable> {

    companion object {
        private const val TAG = "QRCodeGeneratorViewModel"
        private const val TRN_POLL_INTERVAL = 5_000L
        /**
         * Delay before the first poll after a link is created; each later poll after a not-found
         * result waits TRN_POLL_INTERVAL instead.
         */
        private const val TRN_INITIAL_POLL_INTERVAL = 20_000L
        /**
         * Lower bound for the countdown: a link whose expiry is 3 minutes away still starts its
         * timer at 10:00.
         */
        private const val MIN_EXPIRY_INTERVAL = 600_000L // 10 min in MS
    }

    /**
     * generatePayLink checks isInitialized and shows the error state instead of throwing when this
     * is not yet set.
     */
    private lateinit var payment: Payment

    private val _companyName = MutableLiveData("")
    val companyName: LiveData<String> = _companyName

    private val _amountOfSale = MutableLiveData("")
    val amountOfSale: LiveData<String> = _amountOfSale

    private val _expiration = MutableLiveData("")
    val expiration: LiveData<String> = _expiration

    private val _state = MutableLiveData<State>()
    val state: LiveData<State>
        get() = _state

    private val _qrCodeUrl = MutableLiveData<String>()
    val qrCodeUrl: LiveData<String>
        get() = _qrCodeUrl

    private val _backPressed = LiveEvent<Unit>()
    var backPressed: LiveData<Unit> = _backPressed

    private val _cancelSale = LiveEvent<Unit>()
    var cancelSale: LiveData<Unit> = _cancelSale

    private val _done = LiveEvent<Unit>()
    val done: LiveEvent<Unit>
        get() = _done

    private val _decline = MutableLiveData<PoskitError>()
    val decline: LiveData<PoskitError>
        get() = _decline

    /**
     * Relative time left on the link, after clamping to MIN_EXPIRY_INTERVAL.
     */
    private var expiryMilliS: Long = 0L
    /**
     * Wall-clock deadline derived from expiryMilliS; 0 means no deadline, which the countdown's
     * break test never treats as expired.
     */
    private var futureAbsoluteExpiryMilliS: Long = 0L

    private val job = Job()
    /**
     * At most one countdown runs: startExpirationCheckLoop cancels the previous job, and every
     * poll result that ends the flow cancels it too.
     */
    private var expirationJob: Job? = null
    /**
     * Runs the polling chain on the main thread; clean removes every pending post on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    val qrCodeWhiteArea = MutableLiveData<Boolean>()
    /**
     * Posted as 1f while a code is shown and -1f in every other state; a negative screenBrightness
     * makes the window follow the user's preferred brightness.
     */
    val brightness = MutableLiveData<Float>()

    /**
     * Sent both when creating the link and when polling, so a poll finds only the payment made
     * through the current link.
     */
    private var transactionId = UUID.randomUUID()
    /**
     * Starts empty; setPaymentAndBusinessName gives it an id and a context before the first link
     * request.
     */
    private var order: Order = Order()

    /**
     * Shows the loading state before any payment arrives, with the timer hidden.
     */
    init {
        hideExpirationTimerUntilAfterQRCodeLoaded()
        analyticService.report(Event.Impression.ScanQR)
    }

    /**
     * Must be called before a link can exist. The order id falls back to a random UUID when the
     * payment has no order or id, and the context falls back to a MOBILE ClientContext; both
     * branches end in generatePayLink, so each call requests a new link under the same
     * transactionId.
     */
    fun setPaymentAndBusinessName(payment: Payment, businessName: String) {
        var amount: String = commonAmountInputManager.formatAmount(payment!!.amount)
        var cashAmount: String = getApplication<Application>().getString(R.string.payment_type_cash_amount, amount)
        _amountOfSale.postValue(cashAmount)
        _companyName.postValue(businessName)

        // Assigned before generatePayLink runs so its isInitialized guard passes.
        this.payment = payment
        if (payment?.order != null && payment!!.order.id != null) {
            order.id = payment.order.id
            Log.d(TAG, "Setting the OrderId from payment $order")
        } else {
            Log.d(TAG, "Order not found in the Payment, generating random OrderId")
            order.id = UUID.randomUUID()
        }
        if (payment?.order != null && payment!!.order.context != null) {
            order.context = payment.order.context
            generatePayLink()
        } else {
            Log.d(TAG, "Client context for the Order is null, Setting the client context for order object")
            val clientContext = ClientContext()
            clientContext.source = TransactionSource.MOBILE
            clientContext.sourceApp = "com.landeto.poskit"
            order.context = clientContext
            generatePayLink()
        }
    }

    /**
     * Set activity brightness level
     */
    fun setBrightness(activity: Activity, brightness: Float) {
        // setAttributes is what applies the changed params to the window.
        val lp: WindowManager.LayoutParams = activity.window.getAttributes()
        lp.screenBrightness = brightness
        activity.window.setAttributes(lp)
    }

    /**
     * We must generate a paylink via API
     */
    private fun generatePayLink() {
        if (!this::payment.isInitialized) {
            return showError()
        }
        // Resets to the loading state and normal brightness, so a regenerated code does not show
        // the old timer before its image loads.
        hideExpirationTimerUntilAfterQRCodeLoaded()
        viewModelScope.launch {
            val result = generatePayLinkUseCase.getPaylink(
                activeBusinessProvider.getBusinessId(),
                transactionId,
                order,
                payment,
                getString(R.string.paylink_default_title)
            )
            // A Success without a qrUrl posts nothing and starts neither polling nor the
            // countdown.
            if (result is GeneratePayLinkResult.Success) {
                result.payLink.qrUrl?.let { qrUrl ->
                    _qrCodeUrl.postValue(qrUrl)
                    // Removing first keeps a single polling chain when a new code is generated
                    // while an earlier poll is still pending.
                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, TRN_INITIAL_POLL_INTERVAL)

                    // Without an expires value no countdown is started.
                    result.payLink.expires?.let { expires ->
                        expiryMilliS = expiryMilliSeconds(expires)
                        if (expiryMilliS < MIN_EXPIRY_INTERVAL) {
                            // Once the QR code loads, the expiration timer will always display
                            // at least 10 min (MIN_EXPIRY_INTERVAL interval)
                            // this is an additional certainty that the timer won't show negative values
                            expiryMilliS = MIN_EXPIRY_INTERVAL
                        }

                        // For example expiryMilliS 600000 at time T gives a deadline of T+600000;
                        // the loop recomputes the time left from this each tick, so delay drift
                        // does not accumulate.
                        futureAbsoluteExpiryMilliS = expiryMilliS + System.currentTimeMillis()
                        startExpirationCheckLoop()
                    }
                }
            } else {
                showError()
            }
        }
    }

    /**
     * Handle all possibilities of pollTransaction
     */
    private val runnable = Runnable {
        pollTransaction()
    }

    /**
     * We must now check poll for a completed transaction
     */
    private fun pollTransaction() {
        if (order?.id == null) {
            return showError()
        }
        viewModelScope.launch {
            val result = pollTransactionUseCase.pollTransaction(
                activeBusinessProvider.getBusinessId(),
                activeBusinessProvider.getStoreId(),
                transactionId
            )
            // Only TransactionNotFound schedules another poll; every other branch ends the chain.
            when (result) {
                is PollTransactionResult.TransactionNotFound -> {
                    Log.d(TAG, "Transaction not found, trying again.")
                    handler.postDelayed(runnable, TRN_POLL_INTERVAL)
                }
                is PollTransactionResult.TransactionDeclined -> {
                    Log.d(TAG, "Transaction declined")
                    // Stopping the countdown as well keeps it from later cancelling the link and
                    // showing the expired state over the declined result.
                    clean()
                    expirationJob?.cancel()
                    analyticService.report(Event.Impression.QRCodePaymentDeclined)
                    _decline.postValue(
                        PoskitError(
                            PoskitError.ErrorCode.TRANSACTION_DECLINED,
                            result.errorMsg
                        )
                    )
                }
                is PollTransactionResult.Error -> {
                    Log.d(TAG, "Poll transaction Error")
                    val poskitError = result.poskitError
                    val error = poskitError.throwable
                    if (error != null && error is HttpException) {
                        val httpException = error as HttpException?
                        val errorCode = httpException!!.code()
                        Log.d(TAG, "pollTransaction: error code = $errorCode")
                        // A 404 leaves the coroutine without scheduling another poll and without
                        // changing the state; the countdown keeps running until expiry.
                        if (errorCode == 404) return@launch
                    }
                    // Any other error stops polling and the countdown, shows the error state and
                    // cancels the link on the server.
                    clean()
                    expirationJob?.cancel()
                    showError()
                    cancelPayLink()
                }
                is PollTransactionResult.Success -> {
                    Log.d(TAG, "Poll transaction Success")
                    clean()
                    expirationJob?.cancel()
                    // Show payment success if resultType is success
                    showPaymentSuccess()
                    // The receipt goes out after the success state is posted and carries the same
                    // order used to create the link.
                    sendEmailReceiptUseCase.sendEmailReceipt(
                        activeBusinessProvider.getBusinessId(),
                        activeBusinessProvider.getStoreId(),
                        result.transaction,
                        order
                    )
                }
            }
        }
    }

    /**
     * Launched without awaiting or checking the result; used on a poll error, on expiry and on a
     * user cancel.
     */
    private fun cancelPayLink() {
        viewModelScope.launch {
            cancelPayLinkUseCase.cancelPayLink(
                activeBusinessProvider.getBusinessId(),
                order
            )
        }
    }

    /**
     * Internal timer
     */
    fun startExpirationCheckLoop() {
        // Cancelling first keeps two loops from posting competing timer values.
        expirationJob?.cancel()
        expirationJob = viewModelScope.launch {
            while (true) {
                val currentTime = System.currentTimeMillis()
                val time = futureAbsoluteExpiryMilliS - currentTime
                // Breaks only once a set deadline is reached: with a deadline of T+600000, the
                // tick at T+600000 or later exits.
                if (futureAbsoluteExpiryMilliS in 1..currentTime) break
                // Rounded to whole seconds: 65,400 ms left gives 65 s, shown as 1 minute 5
                // seconds; 59,600 ms gives 60 s, shown as 1 minute 0 seconds.
                val totalSeconds = (time / 1000F).roundToInt()
                val seconds = (totalSeconds % 60)
                val minutesFormatted = totalSeconds / 60
                _expiration.postValue(
                    String.format(
                        getString(R.string.qr_code_expiration),
                        minutesFormatted,
                        seconds
                    )
                )

                delay(1000)
            }
            // After the deadline the timer is pinned at 0:00, the link is cancelled, the pending
            // poll is removed and the expired state is shown.
            _expiration.postValue(
                String.format(
                    getString(R.string.qr_code_expiration),
                    0,
                    0
                )
            )

            cancelPayLink()
            handler.removeCallbacks(runnable)
            showExpiredCode()
        }
    }

    /**
     * A new transactionId makes the new link and its polls refer to a fresh transaction rather
     * than the expired one; the order stays the same.
     */
    fun generateNewCode() {
        analyticService.report(Event.Click.GenerateNewQrCode)
        transactionId = UUID.randomUUID()
        generatePayLink()
    }

    fun done() {
        _done.postValue(Unit)
    }

    /**
     * Cancels the link on the server, then tells the view to leave the sale.
     */
    fun cancelSale() {
        analyticService.report(Event.Click.CancelQrSaleExpiry)
        cancelPayLink()
        _cancelSale.postValue(Unit)
    }

    fun onBackPressed() {
        _backPressed.postValue(Unit)
    }

    /**
     * Keep the expiration timer hidden until the QR code has loaded
     */
    private fun hideExpirationTimerUntilAfterQRCodeLoaded() {
        // -1f restores the user's preferred brightness while the code is still loading.
        brightness.postValue(-1f)
        _state.postValue(
            State(
                qrCodeVisibility = true,
                qrCodeProgressVisibility = true,
                expirationTimerVisibility = false,
                primaryMessage = getString(R.string.scan_qr_code_to_pay),
                primaryMessageVisibility = true,
                secondaryMessage = getString(R.string.present_this_code),
                secondaryMessageVisibility = true,
                helpIconVisibility = false,
                generateCodeButtonVisibility = false,
                cancelSaleButtonVisibility = false,
                doneButtonVisibility = false,
                backBtnVisibility = true
            )
        )
    }

    /**
     * Only called from onResourceReady, so the timer and full brightness appear only after the QR
     * image has loaded.
     */
    private fun showAvailableCode() {
        brightness.postValue(1f)
        _state.postValue(
            State(
                qrCodeVisibility = true,
                qrCodeProgressVisibility = true,
                expirationTimerVisibility = true,
                primaryMessage = getString(R.string.scan_qr_code_to_pay),
                primaryMessageVisibility = true,
                secondaryMessage = getString(R.string.present_this_code),
                secondaryMessageVisibility = true,
                helpIconVisibility = false,
                generateCodeButtonVisibility = false,
                cancelSaleButtonVisibility = false,
                doneButtonVisibility = false,
                backBtnVisibility = true
            )
        )
    }

    /**
     * Hides the QR code and the back button and offers generating a new code or cancelling the
     * sale.
     */
    private fun showExpiredCode() {
        brightness.postValue(-1f)
        analyticService.report(Event.Impression.QrCodeExpired)
        _state.postValue(
            State(
                qrCodeVisibility = false,
                qrCodeProgressVisibility = false,
                expirationTimerVisibility = false,
                primaryMessage = getString(R.string.qr_code_expired),
                primaryMessageVisibility = true,
                secondaryMessage = getString(R.string.qr_code_expired_description),
                secondaryMessageVisibility = true,
                helpIconVisibility = true,
                generateCodeButtonVisibility = true,
                cancelSaleButtonVisibility = true,
                doneButtonVisibility = false,
                backBtnVisibility = false,
            )
        )
    }

    /**
     * Like the expired state, but the back button stays visible; every caller in this class uses
     * the default messages.
     */
    private fun showError(
        primaryMessageId: Int = R.string.qr_code_error,
        secondaryMessageId: Int = R.string.qr_code_expired_description
    ) {
        brightness.postValue(-1f)
        _state.postValue(
            State(
                qrCodeVisibility = false,
                qrCodeProgressVisibility = false,
                expirationTimerVisibility = false,
                primaryMessage = getString(primaryMessageId),
                primaryMessageVisibility = true,
                secondaryMessage = getString(secondaryMessageId),
                secondaryMessageVisibility = true,
                helpIconVisibility = true,
                generateCodeButtonVisibility = true,
                cancelSaleButtonVisibility = true,
                doneButtonVisibility = false,
                backBtnVisibility = true
            )
        )
    }

    /**
     * Leaves only the done button as an action; the secondary message is set but hidden.
     */
    private fun showPaymentSuccess() {
        brightness.postValue(-1f)
        analyticService.report(Event.Impression.PaymentReceivedQRCode)
        _state.postValue(
            State(
                qrCodeVisibility = false,
                qrCodeProgressVisibility = false,
                expirationTimerVisibility = false,
                primaryMessage = getString(R.string.qr_code_payment_received),
                primaryMessageVisibility = true,
                secondaryMessage = getString(R.string.qr_code_payment_received),
                secondaryMessageVisibility = false,
                helpIconVisibility = true,
                generateCodeButtonVisibility = false,
                cancelSaleButtonVisibility = false,
                doneButtonVisibility = true,
                backBtnVisibility = false
            )
        )
    }

    /**
     * The handler is outside viewModelScope, so its pending polls must be removed here; coroutines
     * in viewModelScope are cancelled by the framework.
     */
    override fun onCleared() {
        clean()
        super.onCleared()
    }

    /**
     * A null token removes every pending callback and message, which stops the polling chain.
     */
    fun clean() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Returning false leaves Glide to apply its own failure handling to the target as well.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        showError()
        clean()
        expirationJob?.cancel()
        return false
    }

    /**
     * Returning false lets Glide still set the drawable on the target.
     */
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        qrCodeWhiteArea.postValue(true)
        showAvailableCode()
        return false
    }

    /**
     * Full snapshot of the screen: every show method builds a complete State, so no field carries
     * over from the previous one.
     */
    data class State(
        val qrCodeVisibility: Boolean,
        val qrCodeProgressVisibility: Boolean,
        val expirationTimerVisibility: Boolean,
        val primaryMessage: String,
        val primaryMessageVisibility: Boolean,
        val secondaryMessage: String,
        val secondaryMessageVisibility: Boolean,
        val helpIconVisibility: Boolean,
        val generateCodeButtonVisibility: Boolean,
        val cancelSaleButtonVisibility: Boolean,
        val doneButtonVisibility: Boolean,
        val backBtnVisibility: Boolean
    )
}
