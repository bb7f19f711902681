package com.landeto.polaris.ui.screens.payments

import androidx.lifecycle.ViewModel
import com.landeto.polaris.domain.metrics.MetricsWriter
import com.landeto.polaris.domain.metrics.models.Event

/**
 * Records one metrics event for each of three payments-screen interactions.
 * PaymentsWrapperFragment calls these methods before it acts on each click or business selection.
 */
class PaymentsWrapperViewModel(val metricsWriter: MetricsWriter) : ViewModel() {
    fun onSellIconClicked() {
        metricsWriter.writeEvent(Event.SELL_ICON_CLICKED)
    }

    fun onBusinessSwitcherClicked() {
        metricsWriter.writeEvent(Event.BUSINESS_SWITCHER_CLICKED)
    }

    fun onBusinessSelected() {
        metricsWriter.writeEvent(Event.BUSINESS_SELECTED)
    }
}
