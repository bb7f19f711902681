/*
 * Runs a two-step cash payment screen: the user enters the cash received, then, if it differs from
 * the payment amount, sees the change to return before confirming. A private State object
 * (ReceivedState or ReturnedState) drives the texts, icon rotation, visibility flags and button
 * enablement that the view observes. Each amount typed goes through amountChanged, which updates
 * the received amount, the change value and the validity flags behind cashEnabled. setPayment must
 * be called before any amount is entered or process() runs, since both read the lateinit payment.
 */
package com.landeto.poskit.payment.presentation.cash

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
import androidx.lifecycle.switchMap
import co.belvino.os.model.Payment
import com.landeto.poskit.R
import com.landeto.poskit.analytics.AnalyticService
import com.landeto.poskit.analytics.Event
import com.landeto.poskit.util.AmountInputManager
import com.landeto.poskit.util.CommonAmountInputManager
import com.landeto.poskit.util.extensions.getString

/**
 * ViewModel class representing methods to perform cash transaction.
 * @property analyticService Analytic service to track events.
 * @property commonAmountInputManager Input manager to let the user enter the amount.
 */
class CashTransactionViewModel(
    application: Application,
    private val analyticService: AnalyticService,
    private val commonAmountInputManager: CommonAmountInputManager
) : AndroidViewModel(application) {

    /**
     * Holds the current screen step; process() is the only method that moves it from ReceivedState
     * to ReturnedState.
     */
    private val state = MutableLiveData<State>()
    /**
     * Each read of these getters builds a new LiveData mapped from state, so an observer follows
     * whichever step is current.
     */
    val actionText: LiveData<String>
        get() = state.map { it.actionText }
    val buttonText: LiveData<String>
        get() = state.map { it.buttonText }
    val iconRotation: LiveData<Int>
        get() = state.map { it.iconRotation }
    val amountInputVisibility: LiveData<Boolean>
        get() = state.map { it.amountInputVisibility }
    val cashReturnVisibility: LiveData<Boolean>
        get() = state.map { it.cashReturnVisibility }
    /**
     * switchMap makes the button follow cashEnabled while in ReceivedState and a constant true
     * once in ReturnedState.
     */
    val buttonEnabled: LiveData<Boolean>
        get() = state.switchMap { it.buttonEnabled }

    private val _amountColor = MutableLiveData(R.color.receipt_et_text_color)
    val amountColor: LiveData<Int> = _amountColor

    private val _cashReceived = MutableLiveData<Long>(0)
    val cashReceived: LiveData<Long> = _cashReceived

    private val _cashReturnedValue = MutableLiveData<String>()
    val cashReturnedValue: LiveData<String>
        get() = _cashReturnedValue

    private val _amountExceededVisibility = MutableLiveData(View.GONE)
    val amountExceededVisibility: LiveData<Int> = _amountExceededVisibility
    /**
     * Nothing in this class writes isAmountExceeded; it is handed to the input manager in
     * amountChanged.
     */
    private val isAmountExceeded = MutableLiveData(false)
    private val isValidAmount = MutableLiveData(false)
    private val isNotMaxExceededAndIsNotEmptyAmount = MediatorLiveData<Boolean>()
    /**
     * Declared after isAmountExceeded, isValidAmount and the mediator because combineLiveData
     * reads them, and property initializers run in declaration order.
     */
    val cashEnabled: LiveData<Boolean> =
        combineLiveData().distinctUntilChanged()
    val amountInputEditText = MutableLiveData<String>()

    private val _process = MutableLiveData(false)
    val process: LiveData<Boolean> = _process

    private val _dismiss = MutableLiveData(false)
    val dismiss: LiveData<Boolean> = _dismiss

    private val _cashAmount = MutableLiveData<String>()
    val cashAmount: LiveData<String> = _cashAmount

    private var amountAsNumber: Long = 0
    /**
     * Set only by setPayment; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var payment: Payment

    init {
        analyticService.report(Event.Impression.Cash)
        // The screen always starts in ReceivedState, with the amount input shown and the change
        // view hidden.
        state.value = ReceivedState()
    }

    /**
     * Method to set up the view and amount input manager with given [Fragment] and [EditText].
     */
    fun initInputManager(fragment: Fragment, editText: EditText): CommonAmountInputManager {
        val amountInputManager = AmountInputManager(fragment)
        // Registers amountChanged as the callback, so each edit in editText is routed back into
        // this ViewModel.
        commonAmountInputManager.initInputManager(
            amountInputManager,
            editText,
            ::amountChanged
        )
        return commonAmountInputManager
    }

    /**
     * This will be called when the entered amount changed.
     * @param number The changed amount.
     * @param addText The text action passed on to the input manager.
     * @param amount The changed amount.
     */
    fun amountChanged(
        number: Long,
        addText: CommonAmountInputManager.AddTextValue = CommonAmountInputManager.AddTextValue.DO_NOTHING,
        amount: String
    ) {
        // The manager turns the raw input into a Long amount and is given the exceeded LiveData to
        // update.
        amountAsNumber = commonAmountInputManager.amountInputChanged(
            number,
            amount,
            addText,
            _amountExceededVisibility,
            isAmountExceeded
        )
        // postValue rather than value lets this run from a thread other than the main one.
        amountInputEditText.postValue(commonAmountInputManager.formatAmount(amountAsNumber))
        onAmountChanged(amountAsNumber)
    }

    /**
     * Emits !exceeded && valid whenever either flag changes. Each callback only emits if the other
     * flag is non-null, which holds here because both start as false, so the first result is
     * false.
     */
    private fun combineLiveData(): MediatorLiveData<Boolean> {
        isNotMaxExceededAndIsNotEmptyAmount.addSource(isAmountExceeded) { isAmountExceeded ->
            isNotMaxExceededAndIsNotEmptyAmount.postValue(
                isValidAmount.value?.let {
                    isNotMaxExceededAndIsNotEmptyAmountAvailable(isAmountExceeded, it)
                }
            )
        }
        isNotMaxExceededAndIsNotEmptyAmount.addSource(isValidAmount) { isNotEmptyAmount ->
            isNotMaxExceededAndIsNotEmptyAmount.postValue(
                isAmountExceeded.value?.let {
                    isNotMaxExceededAndIsNotEmptyAmountAvailable(it, isNotEmptyAmount)
                }
            )
        }
        return isNotMaxExceededAndIsNotEmptyAmount
    }

    /**
     * Set the payment object to the view.
     */
    fun setPayment(payment: Payment) {
        this.payment = payment
        val formattedAmount = commonAmountInputManager.formatAmount(payment.amount)
        _cashAmount.value =
            getApplication<Application>().getString(R.string.payment_type_cash_amount, formattedAmount)
    }

    /**
     * Method to be called when the transaction is initiated by the user.
     */
    fun process() {
        // A null or unknown state falls into the else branch and completes the payment directly.
        when (state.value) {
            is ReceivedState -> {
                analyticService.report(Event.Click.EnterCashAmount)
                // Example: for a payment of 1000, received 1000 completes at once; received 1500
                // first shows ReturnedState with a change of 500.
                if (cashReceived.value != payment.amount) {
                    state.value = ReturnedState()
                    analyticService.report(Event.Impression.CashReturned)
                } else {
                    _process.value = true
                }
            }
            else -> {
                _process.value = true
            }
        }
    }

    /**
     * Method to be called when the transaction is cancelled by the user.
     */
    fun cancel() {
        _dismiss.value = true
    }

    private fun onAmountChanged(amount: Long) {
        // An amount counts as valid when it covers the payment: payment 1000 with 800 gives false,
        // 1000 or 1500 gives true. Both branches set the same color.
        if (payment.amount <= amount) {
            isValidAmount.postValue(true)
            _amountColor.postValue(R.color.receipt_et_text_color)
        } else {
            isValidAmount.postValue(false)
            _amountColor.postValue(R.color.receipt_et_text_color)
        }
        // Set with value, not postValue, so this path must run on the main thread.
        _cashReceived.value = amount
        // The change is received minus due, so for payment 1000 and received 800 the formatted
        // value is built from -200.
        _cashReturnedValue.value =
            commonAmountInputManager.formatAmount(amount - payment.amount)
    }

    private fun isNotMaxExceededAndIsNotEmptyAmountAvailable(
        amountExceeded: Boolean,
        notEmpty: Boolean
    ): Boolean {
        return !amountExceeded && notEmpty
    }

    /**
     * First step: text and button ask for the cash received, and the button is enabled only while
     * cashEnabled is true.
     */
    private inner class ReceivedState : State {
        override val actionText: String
            get() = getString(R.string.payment_type_cash_received)
        override val buttonText: String
            get() = getString(R.string.payment_type_cash_enter)
        override val iconRotation: Int = 0
        override val amountInputVisibility: Boolean = true
        override val cashReturnVisibility: Boolean = false
        override val buttonEnabled: LiveData<Boolean>
            get() = cashEnabled
    }

    /**
     * Second step: shows the change, hides the input and rotates the icon by 180, with the button
     * always enabled.
     */
    private inner class ReturnedState : State {
        override val actionText: String
            get() = getString(R.string.payment_type_cash_returned)
        override val buttonText: String
            get() = getString(R.string.payment_type_cash_done)
        override val iconRotation: Int = 180
        override val amountInputVisibility: Boolean = false
        override val cashReturnVisibility: Boolean = true
        override val buttonEnabled: LiveData<Boolean> = MutableLiveData(true)
    }

    private interface State {
        val actionText: String
        val buttonText: String
        val iconRotation: Int
        val amountInputVisibility: Boolean
        val cashReturnVisibility: Boolean
        val buttonEnabled: LiveData<Boolean>
    }
}
