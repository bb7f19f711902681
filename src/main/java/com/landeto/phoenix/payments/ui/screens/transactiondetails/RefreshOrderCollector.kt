/*
 * Turns each order result from the upstream flow into a nullable order for the downstream
 * collector, and clears the loading state first. A success passes its order through. A failure
 * sends a localized error and emits null, so the downstream flow keeps running and receives null
 * instead of an exception.
 */
package com.landeto.phoenix.payments.ui.screens.transactiondetails

import android.view.View

import co.belvino.api.model.Order

import com.landeto.gdkitx.GDResult

import kotlinx.coroutines.flow.FlowCollector

class RefreshOrderCollector(
    private val collector: FlowCollector<Order?>,
    private val model: TransactionDetailsViewModel,
) : FlowCollector<GDResult<Order>> {
        override suspend fun emit(value: GDResult<Order>) {
                model._progressBarVisibility.postValue(View.GONE)
                model.rawLoading = false

                // The list is shown again whether or not the refresh succeeded.
                model._listIsVisible.postValue(true)

                collector.emit(
                    when (value) {
                        is GDResult.Success -> value.value
                        is GDResult.Failure -> {
                            model._error.trySend(model.errorMessageProvider.getLocalizedMessage(value))
                            null
                        }
                    },
                )
            }
    }
