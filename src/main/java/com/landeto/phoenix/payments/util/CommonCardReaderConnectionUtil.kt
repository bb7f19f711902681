/*
 * Connects the card reader part of a payment screen to the payment device layer. A tap starts a
 * device connection only when the current reader state is one of five idle or disconnected
 * variants. The subscription helper cancels any earlier collector and starts a new one that maps
 * each reader state to a UI state and hands it to the caller's post callback. Both functions
 * launch their work in the scope the caller passes in, so cancelling that scope stops them.
 */
package com.landeto.phoenix.payments.util

import androidx.lifecycle.LiveData
import com.landeto.phoenix.payments.data.poskit.PoskitProvider
import com.landeto.phoenix.payments.domain.device.SubscribeCardReaderStateUseCase
import com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderState
import com.landeto.phoenix.payments.ui.screens.order.payments.CardReaderStateMapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

object CommonCardReaderConnectionUtil {

    fun tapOnCardReaderState(
        cardReaderState: LiveData<CardReaderState>,
        viewModelScope: CoroutineScope,
        exceptionHandler: CoroutineExceptionHandler,
        poskitProvider: PoskitProvider
    ){
        // A null value or any other reader state fails every check, so the tap does nothing.
        if (cardReaderState.value is CardReaderState.BatteryCharged
            || cardReaderState.value is CardReaderState.NotConnected
            || cardReaderState.value is CardReaderState.BatteryCharging
            || cardReaderState.value is CardReaderState.BatteryLow
            || cardReaderState.value is CardReaderState.Disconnected
        ) {
            startPairingFlow(viewModelScope, exceptionHandler, poskitProvider)
        }
    }

    private fun startPairingFlow(
        viewModelScope: CoroutineScope,
        exceptionHandler: CoroutineExceptionHandler,
        poskitProvider: PoskitProvider
    ) {
        // Failures from the connection call go to the exception handler given to launch.
        viewModelScope.launch(exceptionHandler) {
            poskitProvider.deviceInterface().launchDeviceConnection()
        }
    }

    internal fun subscribeCardReaderUpdates(
        cardReaderStateJob: Job?,
        viewModelScope: CoroutineScope,
        subscribeCardReaderStateUseCase: SubscribeCardReaderStateUseCase,
        cardReaderStateMapper: CardReaderStateMapper,
        post: (CardReaderState) -> Unit
    ): Job {
        // Cancelling the earlier job first stops two collectors from posting every update twice. A
        // null job means there is nothing to cancel. The caller keeps the returned job for the next call.
        cardReaderStateJob?.cancel()
        // The use case is called to get a flow, and launchIn collects it in the given scope and
        // returns the job the caller stores.
        return subscribeCardReaderStateUseCase()
            .onEach { cardReaderState ->
                post(cardReaderStateMapper.mapToUiState(cardReaderState))
            }
            .launchIn(viewModelScope)
    }
}
