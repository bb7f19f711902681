package com.landeto.phoenix.payments.ui.screens.order.payments

import androidx.annotation.DrawableRes
import com.fentarex.phoenix.payments.R

/**
 * What the card reader chip shows: an icon when no reader is usable, a battery bar when one is
 * connected, a spinner while the state is being read.
 */
sealed class CardReaderState(
    @DrawableRes val icon: Int? = null,
    val chargeLevel: Int = 0,
    @DrawableRes val progressDrawable: Int? = null,
    val showBattery: Boolean = false,
    val showLoading: Boolean = false,
    val showIcon: Boolean = false,
) {
    class NotConnected : CardReaderState(icon = R.drawable.ic_card_reader_not_connected, showIcon = true)

    class Disconnected : CardReaderState(icon = R.drawable.ic_card_reader_disconnected, showIcon = true)

    object Loading : CardReaderState(showLoading = true)

    object BatteryCharging : CardReaderState(icon = R.drawable.ic_card_reader_charging, showIcon = true)

    class BatteryLow(level: Int) : CardReaderState(
        chargeLevel = level,
        progressDrawable = R.drawable.card_reader_battery_low,
        showBattery = true
    )

    class BatteryCharged(level: Int) : CardReaderState(
        chargeLevel = level,
        progressDrawable = R.drawable.card_reader_battery,
        showBattery = true
    )
}
