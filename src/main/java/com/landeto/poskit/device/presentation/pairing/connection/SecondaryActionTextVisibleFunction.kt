/*
 * Maps a card reader connection state to whether the secondary action text is shown, returning the
 * stored flag unchanged.
 */
package com.landeto.poskit.device.presentation.pairing.connection

import androidx.arch.core.util.Function

import com.landeto.poskit.device.presentation.pairing.connection.PairingCardReaderConnectionViewModelDelegate.CardReaderConnectionState

class SecondaryActionTextVisibleFunction : Function<CardReaderConnectionState, Boolean> {
    override fun apply(value: CardReaderConnectionState): Boolean {
        return value.isSecondaryActionTextVisible
    }
}
