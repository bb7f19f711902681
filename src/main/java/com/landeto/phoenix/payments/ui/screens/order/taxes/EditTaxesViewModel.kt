/*
 * Backs a screen that edits the tax rate. It shows the given title and message, fills in the
 * current rate from settings, and enables Done while the entered text is non-empty. setTaxRate
 * parses the text in taxRateLiveData, saves it through editTaxUseCase on the default dispatcher,
 * then emits requestKey to close the screen; if anything fails there, it posts an unknown-error
 * message instead. close emits requestKey without saving. Construction also clears
 * settings.showTaxIfNotSet and reports an impression event.
 */
package com.landeto.phoenix.payments.ui.screens.order.taxes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fentarex.phoenix.payments.R
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.phoenix.payments.data.analytic.Event
import com.landeto.phoenix.payments.data.analytic.EventReporter
import com.landeto.phoenix.payments.data.settings.Settings
import com.landeto.phoenix.payments.domain.helpers.CoroutineDispatcherProvider
import com.landeto.phoenix.payments.domain.order.usecase.EditTaxUseCase
import com.landeto.phoenix.payments.util.DehydratedString
import com.landeto.phoenix.payments.util.dehydrate

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class EditTaxesViewModel(
    title: String,
    message: String,
    private val requestKey: String,
    private val editTaxUseCase: EditTaxUseCase,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    settings: Settings,
    private val reporter: EventReporter
) : ViewModel() {

    private val _titleLiveData = LiveEvent<String>()
    val titleLiveData: LiveData<String> = _titleLiveData

    private val _messageLiveData = LiveEvent<String>()
    val messageLiveData: LiveData<String> = _messageLiveData

    private val _closeScreenLiveData = LiveEvent<String>()
    val closeScreenLiveData: LiveData<String> = _closeScreenLiveData

    private val _doneAvailable = MutableLiveData<Boolean>()
    val doneAvailable: LiveData<Boolean> = _doneAvailable

    internal val _errorMessage = LiveEvent<DehydratedString>()
    val errorMessage: LiveEvent<DehydratedString> get() = _errorMessage

    val taxRateLiveData = MutableLiveData<String>()
    /**
     * Read during construction, before init sets showTaxIfNotSet to false, so it keeps the value
     * from before this screen opened.
     */
    private val isTaxSet = settings.showTaxIfNotSet

    init {
        _titleLiveData.postValue(title)
        _messageLiveData.postValue(message)
        settings.currentTax.rate?.let { taxRate ->
            taxRateLiveData.postValue(taxRate.toDouble().toString())
        }
        settings.showTaxIfNotSet = false
        _doneAvailable.postValue(true)
        reporter.report(Event.Impression.EditCheckoutItemTax)
    }

    fun taxRateTextChanged(
        amount: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Only the full text matters; start, before and count are ignored, so any non-empty text,
        // even one that is not a number, enables Done.
        _doneAvailable.postValue(isTaxRateValid(amount.toString()))
    }

    private fun isTaxRateValid(amount: String) = amount.isNotEmpty()

    fun setTaxRate() {
        taxRateLiveData.value?.let { taxRate ->
            if (taxRate.isBlank()) return
            reporter.report(Event.Click.DoneEditingSetTax)
            viewModelScope.launch(dispatcherProvider.default + coroutineErrorHandler()) {
                // A comma becomes a point so "7,5" parses as 7.5; text that still fails to parse
                // throws here, and the handler posts the error, so the close event below is never
                // sent.
                editTaxUseCase(taxRate.replace(',', '.').toDouble())
                _closeScreenLiveData.postValue(requestKey)
            }
        }
    }

    fun close() {
        _closeScreenLiveData.postValue(requestKey)
    }

    fun onEditPercentageFocused() {
        if (isTaxSet) reporter.report(Event.Click.SetTaxCheckout)
        else reporter.report(Event.Click.EditTaxCheckout)
    }

    /**
     * Catches any exception thrown in the coroutine launched by setTaxRate and maps it to one
     * generic message.
     */
    private fun coroutineErrorHandler() = CoroutineExceptionHandler { _, _ ->
        _errorMessage.postValue(dehydrate(R.string.unknown_error))
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_MESSAGE = "message"
        const val ARG_REQUEST_KEY = "requestKey"
    }
}
