/*
 * Backs the checkout screen for the current order by watching the repository's order flow and
 * deriving from it the item rows, a summary, subtotal and tax rows, and the charge button text.
 * Each of these is mapped on the default dispatcher and exposed as LiveData. Removing items,
 * changing quantities and clearing the basket go through use cases that change the stored order,
 * and the derived flows re-emit from there. Charging first checks the tax setting, then builds a
 * Belvino order and a payment, processes it, saves the order and clears the basket on success.
 * One-shot outcomes such as messages, errors, navigation and popups are posted as LiveEvents,
 * while card reader state is driven through CommonCardReaderConnectionUtil.
 */
package com.landeto.phoenix.payments.ui.screens.order.details

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fentarex.phoenix.payments.R
import com.landeto.gdkitx.GDResult
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.phoenix.payments.data.analytic.Event
import com.landeto.phoenix.payments.data.analytic.EventReporter
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.data.resources.ErrorMessageProvider
import com.landeto.phoenix.payments.data.settings.Settings
import com.landeto.phoenix.payments.domain.device.SubscribeCardReaderStateUseCase
import com.landeto.phoenix.payments.domain.exception.PoskitCancelled
import com.landeto.phoenix.payments.domain.helpers.CoroutineDispatcherProvider
import com.landeto.phoenix.payments.domain.model.Order
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.order.usecase.ChangeOrderItemQuantityUseCase
import com.landeto.phoenix.payments.domain.order.usecase.ClearOrderUseCase
import com.landeto.phoenix.payments.domain.order.usecase.CreateBelvinoOrderUseCase
import com.landeto.phoenix.payments.domain.order.usecase.RemoveOrderItemUseCase
import com.landeto.phoenix.payments.domain.payment.usecase.ChooseAnotherPaymentMethodUseCase
import com.landeto.phoenix.payments.domain.payment.usecase.CreatePaymentUseCase
import com.landeto.phoenix.payments.domain.payment.usecase.ProcessPaymentUseCase
import com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderState
import com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderStateMapper
import com.landeto.phoenix.payments.util.CommonCardReaderConnectionUtil
import com.landeto.phoenix.payments.util.DehydratedString
import com.landeto.phoenix.payments.util.dehydrate
import com.landeto.poskit.payment.listeners.ChooseAnotherMethodListener
import com.landeto.poskit.util.UniversalCurrencyManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

internal class OrderDetailsViewModel(
    private val repo: OrderRepo,
    private val createPaymentUseCase: CreatePaymentUseCase,
    private val mapper: OrderItemMapper,
    private val universalCurrencyManager: UniversalCurrencyManager,
    private val processPaymentUseCase: ProcessPaymentUseCase,
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val changeOrderItemQuantityUseCase: ChangeOrderItemQuantityUseCase,
    private val createBelvinoOrderUseCase: CreateBelvinoOrderUseCase,
    private val removeOrderItemUseCase: RemoveOrderItemUseCase,
    private val chooseAnotherPaymentMethodUseCase: ChooseAnotherPaymentMethodUseCase,
    private val errorMessageProvider: ErrorMessageProvider,
    private val clearOrderUseCase: ClearOrderUseCase,
    private val subscribeCardReaderStateUseCase : SubscribeCardReaderStateUseCase,
    private val cardReaderStateMapper: CardReaderStateMapper,
    private val poskitProvider: PoskitProvider,
    private val settings: Settings,
    private val reporter: EventReporter
) : ViewModel() {

    /**
     * Job of the current card reader subscription; it is handed back to the util on each subscribe
     * call and replaced by whatever job the util returns.
     */
    private var cardReaderStateJob: Job? = null

    /**
     * Single source for every derived output: orderItems, summary, amounts, the charge text, the
     * empty-order watcher and startPaymentProcess each collect it separately.
     */
    private val order: Flow<Order> = repo.getOrderFlow()
    private val _chargeButtonText = MutableLiveData<DehydratedString>()

    /**
     * Passed as the tips flag to createPaymentUseCase in startPaymentProcess; it starts out false.
     */
    private var allowTips = false
    val chargeButtonText: LiveData<DehydratedString> get() = _chargeButtonText

    private val _cardReaderState = MutableLiveData<CardReaderState>()
    val cardReaderState: LiveData<CardReaderState> get() = _cardReaderState

    /**
     * With capacity 1, trySend in exceptionHandler can buffer one message without suspending even
     * when nobody collects. While that slot is full, later messages are dropped, because trySend
     * never waits.
     */
    private val _error = Channel<String>(1)
    val error get() = _error.receiveAsFlow().asLiveData()

    /**
     * Each emitted order becomes one row model per item through mapper, computed off the main
     * thread.
     */
    val orderItems = order.map { orderWithItems ->
        orderWithItems.items.map { mapper(it) }
    }.flowOn(dispatcherProvider.default).asLiveData()

    val summary = mapToSummary(order).flowOn(dispatcherProvider.default).asLiveData()
    val amounts = mapToAmountItems(order).flowOn(dispatcherProvider.default).asLiveData()

    private val _message = LiveEvent<DehydratedString>()
    val message: LiveData<DehydratedString> get() = _message

    private val _popBack = LiveEvent<Unit>()
    val popBack: LiveData<Unit> get() = _popBack

    private val _showEditItemPopup = LiveEvent<String>()
    val showEditItemPopup: LiveData<String> get() = _showEditItemPopup

    /**
     * showProgress follows a running payment; showProgressEnabled is written by mapToSummary and
     * is false while the net total exceeds FAKE_MAX_AMOUNT.
     */
    private val _showProgress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> get() = _showProgress
    private val _showProgressEnabled = MutableLiveData<Boolean>()
    val showProgressEnabled: LiveData<Boolean> get() = _showProgressEnabled

    private val _errorMessage = LiveEvent<DehydratedString>()
    val errorMessage: LiveEvent<DehydratedString> get() = _errorMessage

    private val _openEditTax = LiveEvent<EditTaxParams>()
    val openEditTax: LiveEvent<EditTaxParams> get() = _openEditTax

    /**
     * Set to true by onClearBasket, which only asks the UI to confirm; the order itself is cleared
     * later by clearBasket().
     */
    private val _clearBasket = MutableLiveData<Boolean>()
    val clearBasket: LiveData<Boolean> get() = _clearBasket

    init {
        reporter.report(Event.Impression.Checkout)
        subscribeChargeText()

        // Pops back whenever an emitted order has a null or empty item list. collectLatest drops
        // work on an older order as soon as a newer one arrives.
        viewModelScope.launch(Dispatchers.Main) {
            order.collectLatest {
                if (it.items.isNullOrEmpty()) {
                    navBack()
                }
            }
        }

        // Starts as not connected until subscribeCardReaderUpdates posts a mapped state.
        _cardReaderState.value = CardReaderState.NotConnected()
    }

    fun tapOnCardReaderState() {
        // Loading is posted before the util runs, so the UI reacts at once. exceptionHandler is
        // passed so that an uncaught failure in a coroutine started with it becomes a localized
        // message in the error channel.
        _cardReaderState.postValue(CardReaderState.Loading)
        CommonCardReaderConnectionUtil.tapOnCardReaderState(cardReaderState, viewModelScope, exceptionHandler(), poskitProvider)
    }

    fun subscribeCardReaderUpdates() {
        // postCallback uses postValue, so mapped states may arrive from any thread.
        cardReaderStateJob = CommonCardReaderConnectionUtil.subscribeCardReaderUpdates(
            cardReaderStateJob,
            viewModelScope,
            subscribeCardReaderStateUseCase,
            cardReaderStateMapper,
            ::postCallback
        )
    }

    fun stopPaymentLoading() {
        _showProgress.postValue(false)
    }

    private fun postCallback(cardReaderState: CardReaderState) {
        _cardReaderState.postValue(cardReaderState)
    }

    fun navBack() {
        _popBack.postValue(Unit)
    }

    fun charge() {
        reporter.report(Event.Click.Charge)
        // Runs on the default dispatcher; an exception thrown by the tax check, the use cases or
        // startPaymentProcess hides the progress and posts a localized error through this handler.
        viewModelScope.launch(
            dispatcherProvider.default +
                CoroutineExceptionHandler { _, throwable ->
                    _showProgress.postValue(false)
                    showError(throwable)
                }
        ) {
            val tax = settings.currentTax
            // When the settings ask for tax and neither a rate nor an amount is set, the tax
            // editor opens with showChargeOnClose = true and no payment starts. Any set rate or
            // amount lets the charge go on.
            if (settings.showTaxIfNotSet && tax.rate == null && tax.amount == null) {
                showEditTax(true)
                return@launch
            }
            // The listener's chooseAnotherMethod reruns the whole of charge, tax check included,
            // so choosing another method starts a fresh attempt.
            chooseAnotherPaymentMethodUseCase(object : ChooseAnotherMethodListener {
                override fun chooseAnotherMethod() = charge()
            })
            startPaymentProcess()
        }
    }

    /**
     * Takes one snapshot of the order with first(), and both the Belvino order and the payment are
     * built from that snapshot. The order is saved in the repo only after processPaymentUseCase
     * succeeds. A save failure goes through handlePoskitResult just like a payment failure, and
     * the progress is hidden on every path that does not throw.
     */
    private suspend fun startPaymentProcess() {
        _showProgress.postValue(true)
        val order = order.first()
        val belvinoOrder = createBelvinoOrderUseCase(order)
        val payment = createPaymentUseCase(belvinoOrder, allowTips)

        val result = processPaymentUseCase(payment)

        if (result is GDResult.Success) {
            val saveResult = repo.createOrder(belvinoOrder)
            if (saveResult is GDResult.Success) {
                // Clearing and popping back happen only when both the payment and the save
                // succeed.
                clearOrderUseCase()
                _message.postValue(dehydrate(R.string.checkout_completed))
                _popBack.postValue(Unit)
            } else {
                handlePoskitResult(saveResult)
            }
            _showProgress.postValue(false)
        } else {
            handlePoskitResult(result)
            _showProgress.postValue(false)
        }
    }

    fun onClearBasket() {
        _clearBasket.postValue(true)
    }

    fun clearBasket() {
        viewModelScope.launch(dispatcherProvider.default) {
            reporter.report(Event.Click.ClearCartCheckout)
            clearOrderUseCase()
        }
    }

    fun removeItem(itemId: String) {
        viewModelScope.launch(dispatcherProvider.default) {
            reporter.report(Event.Click.RemoveItemCheckout)
            removeOrderItemUseCase(itemId)
        }
    }

    /**
     * The Int from the UI is widened to Float for the use case, e.g. 3 becomes 3.0f.
     */
    fun quantityChanged(id: String, quantity: Int) {
        viewModelScope.launch(dispatcherProvider.default) {
            changeOrderItemQuantityUseCase(id, quantity.toFloat())
        }
    }

    fun editItem(orderItemModel: OrderItemModel) {
        // Only custom items open the edit popup, keyed by item id; other items are ignored here.
        if (orderItemModel.isCustom) {
            reporter.report(Event.Click.EditAmountCheckout)
            _showEditItemPopup.postValue(orderItemModel.id)
        }
    }

    fun editAmount(amountItem: AmountItem) {
        // Only the Tax row is editable; any other AmountItem does nothing.
        if (amountItem is AmountItem.Tax) {
            showEditTax(false)
        }
    }

    /**
     * With neither a rate nor an amount set it shows the set-tax texts, otherwise the edit texts.
     * showChargeOnClose is true only when called from charge.
     */
    private fun showEditTax(showChargeOnClose: Boolean) {
        val tax = settings.currentTax
        val (title, description) = if (tax.rate == null && tax.amount == null) {
            R.string.edit_tax_set_tax_title to R.string.edit_tax_set_tax_message
        } else {
            R.string.edit_tax_title to R.string.edit_tax_enter_tax_percentage
        }
        _openEditTax.postValue(EditTaxParams(dehydrate(title), dehydrate(description), showChargeOnClose))
    }

    /**
     * A success posts nothing. A PoskitCancelled failure gets the cancelled text, and it is
     * checked first, so it wins if it also matches Throwable. Any other Throwable is mapped by
     * errorMessageProvider, and a non-Throwable error shows nothing.
     */
    private fun handlePoskitResult(result: GDResult<*>) {
        if (result is GDResult.Failure) {
            when (val error = result.error) {
                is PoskitCancelled -> {
                    _errorMessage.postValue(dehydrate(R.string.payment_cancelled))
                }
                is Throwable -> {
                    showError(error)
                }
            }
        }
    }

    private fun showError(throwable: Throwable) {
        _errorMessage.postValue(
            dehydrate(errorMessageProvider.getLocalizedMessage(throwable))
        )
    }

    /**
     * Formats the net total into the button text on every order change. launchIn ties the
     * collection to viewModelScope, so it stops when the ViewModel is cleared.
     */
    private fun subscribeChargeText() {
        order.map {
            val formatted = universalCurrencyManager.formatCurrency(it.amounts.netTotal)
            dehydrate(R.string.details_charge_formatted, formatted)
        }.flowOn(dispatcherProvider.default)
            .onEach { totals ->
                _chargeButtonText.postValue(totals)
            }.launchIn(viewModelScope)
    }

    /**
     * With no tax set, the title asks to set one and the value is a formatted zero. A rate is
     * checked before the amount and shows the rate as text beside the order's tax total. Otherwise
     * the fixed amount is formatted into the title, with the tax total as the value.
     */
    private fun getTaxTitleAndValue(taxTotal: Long): Pair<DehydratedString, String> {
        val tax = settings.currentTax
        return if (tax.rate == null && tax.amount == null) {
            dehydrate(R.string.details_tax_please_set) to universalCurrencyManager.formatCurrency(0L)
        } else if (tax.rate != null) {
            dehydrate(R.string.details_tax_percentage, tax.rate.toString()) to universalCurrencyManager.formatCurrency(taxTotal)
        } else {
            dehydrate(R.string.details_tax_amount, universalCurrencyManager.formatCurrency(tax.amount ?: 0L)) to universalCurrencyManager.formatCurrency(taxTotal)
        }
    }

    fun showClearBasketPopup() {
        reporter.report(Event.Impression.ClearCartCheckout)
    }

    fun showRemoveItemPopup() {
        reporter.report(Event.Impression.RemoveItemCheckout)
    }

    /**
     * Builds a new handler on each call; it feeds the channel read through error, not
     * errorMessage.
     */
    private fun exceptionHandler(): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, throwable ->
            _error.trySend(errorMessageProvider.getLocalizedMessage(throwable))
        }
    }

    /**
     * Besides building the summary, each emission writes showProgressEnabled as a side effect from
     * the default dispatcher, which is why postValue is used.
     */
    private fun mapToSummary(flow: Flow<Order>) = flow.map {
        val formattedTotal = universalCurrencyManager.formatCurrency(it.amounts.netTotal)

        // Above the limit the summary view is shown and charging is disabled
        val visibility = if (it.amounts.netTotal > FAKE_MAX_AMOUNT) {
            _showProgressEnabled.postValue(false)
            View.VISIBLE
        } else {
            _showProgressEnabled.postValue(true)
            View.GONE
        }

        OrderDetailsSummary(formattedTotal, visibility)
    }

    /**
     * Always two rows: the subtotal, with false as its third argument, and the tax, with true.
     * editAmount acts only on the Tax row.
     */
    private fun mapToAmountItems(flow: Flow<Order>) = flow.map {
        val (taxTitle, taxText) = getTaxTitleAndValue(it.amounts.taxTotal)
        listOf<AmountItem>(
            AmountItem.Subtotal(
                title = dehydrate(R.string.details_subtotal),
                value = universalCurrencyManager.formatCurrency(it.amounts.subtotal),
                false
            ),
            AmountItem.Tax(
                title = taxTitle,
                value = taxText,
                true
            )
        )
    }

    private companion object {
        /**
         * Compared strictly against the order's net total in mapToSummary.
         */
        const val FAKE_MAX_AMOUNT = 1999900L
    }
}
