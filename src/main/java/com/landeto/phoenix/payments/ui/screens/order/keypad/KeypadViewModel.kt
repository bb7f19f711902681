/*
 * Holds the keypad state: the numeric amount, its formatted text, and the exceeded and non-empty
 * flags, all computed by CommonAmountInputManager. The fragment must call initInputManager so that
 * keypad input reaches amountChanged. addItem then creates a custom order item from the latest
 * amount and fires clearInput so the fragment resets its input.
 */
package com.landeto.phoenix.payments.ui.screens.order.keypad

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fentarex.phoenix.payments.R
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.phoenix.payments.data.analytic.Event
import com.landeto.phoenix.payments.data.analytic.EventReporter
import com.landeto.phoenix.payments.domain.helpers.CoroutineDispatcherProvider
import com.landeto.phoenix.payments.domain.order.usecase.CreateCustomOrderItemUseCase
import com.landeto.poskit.util.AmountInputManager
import com.landeto.poskit.util.CommonAmountInputManager
import com.landeto.poskit.util.CommonAmountInputManager.AddTextValue
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KeypadViewModel(
    private val createCustomOrderItemUseCase: CreateCustomOrderItemUseCase,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val commonAmountInputManager: CommonAmountInputManager,
    reporter: EventReporter
) : ViewModel() {

    /**
     * The last value returned by amountInputChanged and the amount that addItem sends to the use
     * case.
     */
    private var amountNumber: Long = 0
    private val _amount = MutableLiveData<String>()
    val amount: LiveData<String> = _amount

    private val _clearInput = LiveEvent<Unit>()
    val clearInput: LiveData<Unit>
        get() = _clearInput

    private val _amountColor = MutableLiveData(R.color.maui_content_primary)
    val amountColor: LiveData<Int> = _amountColor

    private val _amountExceededVisibility = MutableLiveData(View.GONE)
    val amountExceededVisibility: LiveData<Int> = _amountExceededVisibility

    private val isAmountExceeded = MutableLiveData(false)

    /**
     * This is the same LiveData object as isAmountExceeded, so the add button's visibility follows
     * the exceeded flag.
     */
    val addButtonVisibility: MutableLiveData<Boolean> = isAmountExceeded

    private val isNotEmptyAmount = MutableLiveData(false)

    /**
     * addButtonEnabled and removeButtonVisibility both alias isNotEmptyAmount, so every update
     * changes both at once.
     */
    val addButtonEnabled: MutableLiveData<Boolean> = isNotEmptyAmount

    val removeButtonVisibility: MutableLiveData<Boolean> = isNotEmptyAmount

    fun initInputManager(inputManager: AmountInputManager): CommonAmountInputManager {
        // Registers a callback that forwards each input change to amountChanged. The same shared
        // manager is returned.
        commonAmountInputManager.initInputManager(inputManager) { number, addText, amount ->
            amountChanged(number, addText, amount)
        }
        return commonAmountInputManager
    }

    init {
        // The screen starts by showing zero formatted by the manager.
        _amount.postValue(commonAmountInputManager.formatAmount(0L))
        reporter.report(Event.Impression.Keypad)
    }

    /**
     * The default values let callers pass only a number.
     */
    fun amountChanged(number: Long, addText: AddTextValue = AddTextValue.DO_NOTHING, amount: String = "") {

        // The manager computes the new amount and also writes the exceeded visibility and the two
        // flags directly.
        amountNumber =
            commonAmountInputManager.amountInputChanged(
                number,
                amount,
                addText,
                _amountExceededVisibility,
                isAmountExceeded,
                isNotEmptyAmount
            )

        _amount.postValue(commonAmountInputManager.formatAmount(amountNumber))
    }

    fun addItem() {
        // The use case runs on the default dispatcher with the amount as it is at launch time.
        viewModelScope.launch(dispatcherProvider.default) {
            createCustomOrderItemUseCase.invoke(amountNumber)

            // Switches to the main dispatcher because the value is set directly here, not posted.
            withContext(dispatcherProvider.main) {
                _clearInput.value = Unit
            }
        }
    }

}
