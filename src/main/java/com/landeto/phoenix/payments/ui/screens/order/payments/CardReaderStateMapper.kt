/*
 * Turns the card reader state from SubscribeCardReaderStateUseCase into the CardReaderState shown
 * on the sell screen. A connected reader gets one of three battery states, and every other state
 * maps straight across.
 */
package com.landeto.phoenix.payments.ui.screens.order.payments

import android.content.Context

import com.landeto.phoenix.payments.domain.device.SubscribeCardReaderStateUseCase

internal class CardReaderStateMapper(
    private val context: Context,
) {

    companion object {
        private const val CRITICAL_BATTERY_LEVEL = 10
    }

    fun mapToUiState(state: SubscribeCardReaderStateUseCase.State): CardReaderState {
        return when (state) {
            is SubscribeCardReaderStateUseCase.State.Connected -> when {
                state.isCharging -> CardReaderState.BatteryCharging
                // A charging reader maps to BatteryCharging whatever its level, so a level of 5
                // still counts as charging. Otherwise the threshold is inclusive: 10 gives
                // BatteryLow(10) and 11 gives BatteryCharged(11).
                state.batterLevel <= CRITICAL_BATTERY_LEVEL -> CardReaderState.BatteryLow(
                    state.batterLevel,
                )

                else -> CardReaderState.BatteryCharged(state.batterLevel)
            }

            SubscribeCardReaderStateUseCase.State.NotConnected -> CardReaderState.NotConnected(
            )

            SubscribeCardReaderStateUseCase.State.Disconnected -> CardReaderState.Disconnected(
            )

            SubscribeCardReaderStateUseCase.State.Loading -> CardReaderState.Loading
        }
    }
}
