/*
 * Chooses the card-reader icon for each connection state on the payment method screen, loading
 * drawables from the app resources with the caller's theme.
 */
package com.landeto.poskit.util.extensions

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import com.landeto.poskit.R
import com.landeto.poskit.payment.presentation.selectmethod.PaymentSelectMethodViewModel

/**
 * The when has no else branch, so every state must be listed. ConnectingState returns null, so
 * callers show no image. NoDevicesState, DisconnectedState and ErrorState share one not-connected
 * icon.
 */
internal fun PaymentSelectMethodViewModel.CardReaderState.getCardReaderImg(context: Context): Drawable? =
    when (this) {
        is PaymentSelectMethodViewModel.CardReaderState.ConnectingState -> null
        is PaymentSelectMethodViewModel.CardReaderState.NoDevicesState,
        PaymentSelectMethodViewModel.CardReaderState.DisconnectedState,
        PaymentSelectMethodViewModel.CardReaderState.ErrorState ->
            ResourcesCompat.getDrawable(context.resources, R.drawable.ic_card_reader_not_connected, context.theme)
        is PaymentSelectMethodViewModel.CardReaderState.ConnectedState ->
            ResourcesCompat.getDrawable(context.resources, R.drawable.ic_reader, context.theme)
        is PaymentSelectMethodViewModel.CardReaderState.LowBatteryState ->
            ResourcesCompat.getDrawable(context.resources, R.drawable.battery_charge_animated, context.theme)
    }
