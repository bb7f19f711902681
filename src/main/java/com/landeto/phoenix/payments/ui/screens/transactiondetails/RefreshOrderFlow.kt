/*
 * Wraps an order result flow so that collecting it sends each result through
 * RefreshOrderCollector, which yields nullable orders and handles loading and error state on the
 * view model. A second flow turns API orders into domain orders through the view model's map
 * function.
 */
package com.landeto.phoenix.payments.ui.screens.transactiondetails

import co.belvino.api.model.Order

import com.landeto.gdkitx.GDResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshOrderFlow(
    private val upstream: Flow<GDResult<Order>>,
    private val model: TransactionDetailsViewModel,
) : Flow<Order?>
    {
        override suspend fun collect(collector: FlowCollector<Order?>) {
                upstream.collect(
                    RefreshOrderCollector(collector, model),
                )
            }
    }

// Maps each API order from the source flow to the domain order model.
internal class RefreshOrderMapFlow(private val sourceFlow: Flow<Order>, private val viewModel: TransactionDetailsViewModel) : Flow<com.landeto.phoenix.payments.domain.model.Order> {

    override suspend fun collect(collector: FlowCollector<com.landeto.phoenix.payments.domain.model.Order>) {
        // Each source order is mapped and emitted one at a time, in the same coroutine as the
        // collector.
        sourceFlow.collect { order ->
            collector.emit(viewModel.map(order))
        }
    }
}
