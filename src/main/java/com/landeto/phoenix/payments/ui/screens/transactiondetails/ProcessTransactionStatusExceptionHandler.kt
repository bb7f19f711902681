/*
 * Turns any exception that reaches a coroutine carrying this handler into a localized message and
 * sends it to the view model's error channel.
 */
package com.landeto.phoenix.payments.ui.screens.transactiondetails

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ProcessTransactionStatusExceptionHandler(
    private val viewModel: TransactionDetailsViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // trySend never suspends, so it returns at once even if the channel cannot accept the
        // message right now.
        viewModel._error.trySend(viewModel.errorMessageProvider.getLocalizedMessage(exception))
    }
}
