package com.landeto.poskit.device.presentation.pairing.connection

import androidx.arch.core.util.Function

import com.landeto.poskit.device.presentation.pairing.connection.PairingCardReaderConnectionViewModelDelegate.CardReaderConnectionState

/**
 * Returns an Int rather than a Boolean, unlike the other visibility mappers here.
 */
class ConnectingContainerVisibilityFunction : Function<CardReaderConnectionState, Int> {
    override fun apply(value: CardReaderConnectionState): Int {
        return getConnectingContainerVisibility(value)
    }
}
