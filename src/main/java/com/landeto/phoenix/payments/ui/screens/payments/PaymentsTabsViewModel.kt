/*
 * Reports one analytics click event through the injected reporter each time the user selects the
 * payments overview or a transaction summary.
 */
package com.landeto.phoenix.payments.ui.screens.payments

import androidx.lifecycle.ViewModel

import com.landeto.phoenix.payments.data.analytic.Event
import com.landeto.phoenix.payments.data.analytic.EventReporter

class PaymentsTabsViewModel(
  private val eventReporter: EventReporter,
) : ViewModel() {

  fun onOverviewSelect() {
    eventReporter.report(Event.Click.PaymentsTab)
  }

  fun onTransactionSelect() {
    eventReporter.report(Event.Click.TransactionSummary)
  }
}
