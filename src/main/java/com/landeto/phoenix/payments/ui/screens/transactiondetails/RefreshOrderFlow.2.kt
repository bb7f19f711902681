package com.landeto.phoenix.payments.ui.screens.transactiondetails

import co.belvino.api.model.Order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each API order from the source flow to the domain order model.
internal class RefreshOrderFlow(private val sourceFlow: Flow<Order>, private val viewModel: TransactionDetailsViewModel) : Flow<com.landeto.phoenix.payments.domain.model.Order> {

    /**
     * Each collection re-collects the source and maps every order in arrival order before emitting
     * it downstream.
     */
    override suspend fun collect(collector: FlowCollector<com.landeto.phoenix.payments.domain.model.Order>) {
        sourceFlow.collect { order ->
            collector.emit(viewModel.map(order))
        }
    }
}
