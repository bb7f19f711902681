/*
 * Backs a sell keypad screen. On creation it starts an order and follows the repository's order
 * flow, copying the item count and amounts into State. Mapped LiveData then drive the cart badge,
 * the checkout button and the leave-cart prompt. User actions report analytics events and emit
 * one-shot navigation effects, while card reader status lives in its own LiveData fed by
 * CommonCardReaderConnectionUtil through postCallback. Coroutine failures become localized
 * messages in a one-slot channel exposed as error, and every State change goes through setState.
 */
package com.landeto.phoenix.payments.ui.screens.order.payments

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.landeto.gdkitx.livedata.LiveEvent
import com.landeto.phoenix.payments.data.analytic.Event
import com.landeto.phoenix.payments.data.analytic.EventReporter
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.data.resources.ErrorMessageProvider
import com.landeto.phoenix.payments.domain.device.SubscribeCardReaderStateUseCase
import com.landeto.phoenix.payments.domain.model.Order
import com.landeto.phoenix.payments.domain.model.OrderAmounts
import com.landeto.phoenix.payments.domain.order.OrderRepo
import com.landeto.phoenix.payments.domain.order.usecase.CreateOrderUseCase
import com.landeto.phoenix.payments.util.CommonCardReaderConnectionUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

internal class SellViewModel(
    initialState: State,
    private val orderRepo: OrderRepo,
    private val createOrderUseCase: CreateOrderUseCase,
    private val poskitProvider: PoskitProvider,
    private val subscribeCardReaderStateUseCase: SubscribeCardReaderStateUseCase,
    internal val errorMessageProvider: ErrorMessageProvider,
    private val cardReaderStateMapper: CardReaderStateMapper,
    private val reporter: EventReporter
) : ViewModel() {

    /**
     * Holds the job returned by the last subscription, so the next call to
     * subscribeCardReaderUpdates gets it back.
     */
    private var cardReaderStateJob: Job? = null

    //  State
    private val state = MutableLiveData(initialState)
    /**
     * Mirrors the last State handed to postValue. state.value can lag behind it until the main
     * thread applies the post.
     */
    private var latestState: State = initialState
    val badgeCount: LiveData<String> = state.map { it.itemsCount.toString() }
    /**
     * The badge shows only when the count is known and positive. For example, 3 gives true, while
     * 0 or null give false.
     */
    val badgeVisibility = state.map { it.itemsCount != null && it.itemsCount > 0 }
    /**
     * Uses the same rule as badgeVisibility, so checkout is enabled only for a non-empty cart.
     */
    val checkoutAvailability = state.map { it.itemsCount != null && it.itemsCount > 0 }

    /**
     * Each call returns a new mapped LiveData, which is true only while the prompt state is set.
     */
    fun getShowLeaveCartConfirmation() =
        state.map { it.leaveCartNavigation == CartNavigationState.PROMPT_FOR_CONFIRMATION_TO_LEAVE_CART }

    /**
     * This becomes true after an empty-cart back press or after confirmLeaveCart.
     */
    fun getLeaveCart() =
        state.map { it.leaveCartNavigation == CartNavigationState.CONFIRM_LEAVE_CART }

    //  Effects
    private val _effect = LiveEvent<Effect>()
    val effect: LiveData<Effect> get() = _effect

    private val _cardReaderState = MutableLiveData<CardReaderState>()
    val cardReaderState: LiveData<CardReaderState> = _cardReaderState
    /**
     * The buffer holds one message; trySend fails while it is full, so further messages are
     * dropped until one is received.
     */
    private val _error = Channel<String>(1)

    enum class Effect {
        OPEN_CHECKOUT_SCREEN, OPEN_TRANSACTIONS_SCREEN, POP_SCREEN
    }

    enum class CartNavigationState {
        NO_ACTION, PROMPT_FOR_CONFIRMATION_TO_LEAVE_CART, CONFIRM_LEAVE_CART
    }

    init {
        createOrder()
        subscribeOrderUpdates()
        // Observers start from NotConnected until a tap or a subscription posts a new value.
        _cardReaderState.value = CardReaderState.NotConnected()
    }

    //  Events
    fun onBackPressed() {
        // Uses postValue rather than setEffect, so it may be called off the main thread.
        _effect.postValue(Effect.POP_SCREEN)
    }

    /**
     * Each read builds a new LiveData over the same channel, and receiveAsFlow hands each message
     * to only one collector.
     */
    val error: LiveData<String> get() = _error.receiveAsFlow().asLiveData()
    fun onCartCounterClicked() {
        reporter.report(Event.Click.CartKeypad)
        setEffect(Effect.OPEN_CHECKOUT_SCREEN)
    }

    fun popScreen() = setEffect(Effect.POP_SCREEN)

    fun checkout() {
        reporter.report(Event.Click.Checkout)
        setEffect(Effect.OPEN_CHECKOUT_SCREEN)
    }

    fun openTransactions() = setEffect(Effect.OPEN_TRANSACTIONS_SCREEN)

    fun tapOnCardReaderState() {
        reporter.report(Event.Click.CardReaderKeypad)
        // Loading is posted and arrives later on the main thread. Failures in the util's coroutine
        // reach error through exceptionHandler.
        _cardReaderState.postValue(CardReaderState.Loading)
        CommonCardReaderConnectionUtil.tapOnCardReaderState(cardReaderState, viewModelScope, exceptionHandler(), poskitProvider)
    }

    fun subscribeCardReaderUpdates() {
        cardReaderStateJob = CommonCardReaderConnectionUtil.subscribeCardReaderUpdates(
            cardReaderStateJob, viewModelScope, subscribeCardReaderStateUseCase, cardReaderStateMapper, ::postCallback
        )
    }

    /**
     * tracks where to navigate the user based on the state of the cart.
     * An empty cart is left right away; otherwise the user is asked
     * to confirm leaving the cart.
     **/
    @Suppress("NestedBlockDepth")
    fun leaveCartCheck() {
        reporter.report(Event.Impression.KeypadBackButtonExit)
        // With a null or 0 count, the cart is left at once. With 2 items and NO_ACTION, the prompt
        // is shown, and an already confirmed leave stays confirmed.
        setState {
            if (it.itemsCount == null) {
                it.copy(leaveCartNavigation = CartNavigationState.CONFIRM_LEAVE_CART)
            } else {
                when (it.itemsCount) {
                    0 -> it.copy(leaveCartNavigation = CartNavigationState.CONFIRM_LEAVE_CART)
                    else -> when (it.leaveCartNavigation) {
                        CartNavigationState.CONFIRM_LEAVE_CART -> it.copy(
                            leaveCartNavigation = CartNavigationState.CONFIRM_LEAVE_CART
                        )
                        else -> it.copy(
                            leaveCartNavigation = CartNavigationState.PROMPT_FOR_CONFIRMATION_TO_LEAVE_CART
                        )
                    }
                }
            }
        }
    }

    fun cancelLeaveCart() {
        reporter.report(Event.Click.KeypadBackButtonExitCancel)
        setState {
            // Going back to NO_ACTION means the next back press with items prompts again.
            it.copy(leaveCartNavigation = CartNavigationState.NO_ACTION)
        }
    }

    fun confirmLeaveCart() {
        reporter.report(Event.Click.KeypadBackButtonExitConfirm)
        setState {
            it.copy(leaveCartNavigation = CartNavigationState.CONFIRM_LEAVE_CART)
        }
    }

    @Parcelize
    data class State(
        val itemsCount: Int? = null,
        val orderAmounts: OrderAmounts? = null,
        val leaveCartNavigation: CartNavigationState = CartNavigationState.NO_ACTION
    ) : Parcelable

    /**
     * Uses postValue, so the card reader subscription may call this from any thread.
     */
    internal fun postCallback(cardReaderState: CardReaderState) {
        _cardReaderState.postValue(cardReaderState)
    }

    private fun setState(mutate: (State) -> State) {
        // Each update builds on the latest computed state, even before earlier posts are applied.
        // postValue applies the result later on the main thread, so any thread may call this.
        synchronized(this) {
            val newState = mutate(latestState)
            latestState = newState
            state.postValue(newState)
        }
    }

    private fun setEffect(effect: Effect) {
        // Uses setValue, so the call must be made on the main thread. LiveEvent delivers the
        // effect as a one-off.
        _effect.value = effect
    }

    private fun createOrder() {
        viewModelScope.launch {
            // The result is not used here; the order reaches the screen through
            // subscribeOrderUpdates.
            createOrderUseCase()
        }
    }

    private fun subscribeOrderUpdates() {
        orderRepo.getOrderFlow()
            .onEach { order: Order ->
                setState {
                    // For example, an order with 3 items sets itemsCount to 3, so the badge reads
                    // "3" and checkout is enabled.
                    it.copy(itemsCount = order.items.size, orderAmounts = order.amounts)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * A new handler is built on each call, and it turns any exception into a localized message for
     * error.
     */
    private fun exceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        _error.trySend(errorMessageProvider.getLocalizedMessage(exception))
    }

}
