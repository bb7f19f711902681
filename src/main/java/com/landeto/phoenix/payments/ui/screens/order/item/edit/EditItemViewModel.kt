/*
 * Edits one item of the current order. On creation it reads the item from the repo's order flow
 * and seeds the name, quantity and formatted amount; the view then sends edits back through
 * amountChanged, onQuantityChanged and the two-way name LiveData. done() checks again whether
 * saving is allowed, writes the item through the add-or-update use case, then signals dismissal.
 * Failures in either coroutine go through a shared exception handler into the showError stream.
 * initInputManager must run before amount edits arrive, since it wires amountChanged as the input
 * callback.
 */
package com.landeto.phoenix.payments.ui.screens.order.item.edit

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.phoenix.payments.data.analytic.Event
import com.landeto.phoenix.payments.data.analytic.EventReporter
import com.landeto.phoenix.payments.data.resources.ErrorMessageProvider
import com.landeto.phoenix.payments.domain.helpers.CoroutineDispatcherProvider
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.order.usecase.AddOrUpdateOrderItemUseCase
import com.landeto.poskit.util.AmountInputManager
import com.landeto.poskit.util.CommonAmountInputManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class EditItemViewModel(
    private val orderId: String,
    private val orderRepo: OrderRepo,
    private val addOrUpdateOrderItemUseCase: AddOrUpdateOrderItemUseCase,
    private val errorMessageProvider: ErrorMessageProvider,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val commonAmountInputManager: CommonAmountInputManager,
    private val reporter: EventReporter,
) : ViewModel() {
    /**
     * Raw amount, replaced on load and on every input change; this is the value done() saves.
     */
    private var amountAsNumber: Long = 0
    /**
     * Returns the constructor's orderId, which is used both to find the item in the order and as
     * itemId when saving.
     */
    internal val orderItemId: String
        get() = orderId
    val orderItemNameInput = MutableLiveData<String>()
    /**
     * Set by the amount input manager and cleared on load; combined with the name to decide
     * whether saving is allowed.
     */
    private val isAmountExceeded = MutableLiveData<Boolean>()
    /**
     * Item name and formatted amount, posted once after loading.
     */
    private val _initialAmount = MutableLiveData<Pair<String, String>>()
    val initialAmount: LiveData<Pair<String, String>> = _initialAmount
    private val _amountColor =
        MutableLiveData(com.fentarex.phoenix.payments.R.color.maui_content_secondary)
    val amountColor: LiveData<Int> = _amountColor
    private val _closeScreenLiveData = LiveEvent<String>()
    val closeScreenLiveData: LiveData<String> = _closeScreenLiveData

    /**
     * Capacity one lets trySend in done() succeed without waiting for a collector, and
     * receiveAsFlow hands each value to a single collector.
     */
    private val _dismiss = Channel<Unit>(1)
    val dismiss = _dismiss.receiveAsFlow().asLiveData()

    private val _showError = Channel<String>(1)
    val showError = _showError.receiveAsFlow().asLiveData()

    val amountInputEditText = MutableLiveData<String>()

    /**
     * Builds a new AmountInputManager for the fragment but returns the injected manager, now bound
     * to the edit text with amountChanged as its callback.
     */
    fun initInputManager(fragment: Fragment, editText: EditText): CommonAmountInputManager {
        val amountInputManager = AmountInputManager(fragment)
        commonAmountInputManager.initInputManager(amountInputManager, editText, ::amountChanged)
        return commonAmountInputManager
    }

    fun amountChanged(
        number: Long,
        addText: CommonAmountInputManager.AddTextValue =
            CommonAmountInputManager.AddTextValue.DO_NOTHING,
        amount: String,
    ) {
        // The manager computes the new amount from the entered number and the current text, and
        // updates the exceeded visibility and flag itself; the formatted result is posted back so
        // the field shows it.
        amountAsNumber =
            commonAmountInputManager.amountInputChanged(
                number,
                amount,
                addText,
                _amountExceededVisibility,
                isAmountExceeded,
            )
        amountInputEditText.postValue(commonAmountInputManager.formatAmount(amountAsNumber))
    }

    /**
     * Holds the latest quantity, and tryEmit on a MutableStateFlow always succeeds.
     */
    private val quantityFlow = MutableStateFlow(0)
    /**
     * Each read builds a new LiveData over the same flow.
     */
    val quantity: LiveData<Int>
        get() = quantityFlow.asLiveData()

    fun onQuantityChanged(quantity: Int) {
        quantityFlow.tryEmit(quantity)
    }

    private val _amountExceededVisibility = MutableLiveData(View.GONE)
    val amountExceededVisibility: LiveData<Int> = _amountExceededVisibility

    init {
        viewModelScope.launch(coroutineExceptionHandler() + dispatcherProvider.io) {
            // first() takes one snapshot of the order; if no item matches, items.first throws
            // NoSuchElementException, which the handler turns into an error message.
            val item =
                orderRepo.getOrderFlow().map { order ->
                    order.items.first { it.id == orderItemId }
                }.first()

            orderItemNameInput.postValue(item.name)

            isAmountExceeded.postValue(false)

            // The stored quantity is a float and is rounded here; for example, 2.5 becomes 3.
            quantityFlow.emit(item.quantity.roundToInt())
            amountAsNumber = item.amount
            val amount = commonAmountInputManager.formatAmount(amountAsNumber)
            // Seeds the manager with the loaded amount before the view receives it.
            commonAmountInputManager.initializeCumulativeAmount(amountAsNumber)
            _initialAmount.postValue(Pair(item.name, amount))
        }
        // Reported right away at creation, before loading finishes.
        reporter.report(Event.Impression.EditCheckoutItem)
    }

    fun onNameInputFocused() {
        reporter.report(Event.Click.EditCheckoutNameBox)
    }

    fun onPriceInputFocused() {
        reporter.report(Event.Click.EditItemAmountBox)
    }

    /**
     * Emits only once both LiveData hold a value, then again on each change of either.
     */
    private val _doneAvailable =
        combine(isAmountExceeded.asFlow(), orderItemNameInput.asFlow()) { amount, name ->
            isDoneAvailable(amount, name)
        }

    val doneAvailable: LiveData<Boolean>
        get() = _doneAvailable.asLiveData()

    fun done() {
        viewModelScope.launch(coroutineExceptionHandler() + dispatcherProvider.io) {
            // first() suspends until the name and exceeded flag are both set, so a tap before
            // loading finishes waits rather than failing.
            if (!_doneAvailable.first()) return@launch
            addOrUpdateOrderItemUseCase(
                itemId = orderItemId,
                name = orderItemNameInput.value.orEmpty(),
                amount = amountAsNumber,
                quantity = quantityFlow.first().toFloat(),
            )
            // Reached only if the use case returns without throwing; a failure skips dismissal and
            // the click event and shows an error instead.
            _dismiss.trySend(Unit)
            reporter.report(Event.Click.DoneEditingCheckoutItem)
        }
    }

    internal fun showError(throwable: Throwable) {
        _showError.trySend(errorMessageProvider.getLocalizedMessage(throwable))
    }

    /**
     * A name of "Tea" that is not exceeded gives true, while a blank name or an exceeded amount
     * gives false; each call also posts the amount color as a side effect.
     */
    private fun isDoneAvailable(isExceeded: Boolean, name: String): Boolean {
        val isAmountValid = name.isNotBlank()
        if (isExceeded) {
            _amountColor.postValue(com.fentarex.phoenix.payments.R.color.maui_content_secondary)
        } else {
            _amountColor.postValue(com.fentarex.phoenix.payments.R.color.maui_content_secondary)
        }
        return isAmountValid && !isExceeded
    }

    fun close() {
        _closeScreenLiveData.postValue(requestKey)
    }

    private var requestKey: String = ""

    // Routes coroutine failures to the error message stream
    private fun coroutineExceptionHandler() =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // A new handler is built per launch, and any uncaught exception becomes a localized
            // message on showError.
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable,
            ) {
                showError(exception)
            }
        }

    companion object {
        const val ORDER_ID = "orderId"
    }
}
