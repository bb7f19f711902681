/*
 * Coroutine exception handler for the transaction sync that ProcessTransactionStatus launches. On
 * an uncaught exception it hides the progress bar, clears the loading flag and sends a localized
 * error message, which matches the cleanup the sync does after a normal result.
 */
package com.landeto.phoenix.payments.ui.screens.transactiondetails

import android.view.View

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class TransactionDetailsViewModelSyncExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: TransactionDetailsViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler
{

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        model._progressBarVisibility.postValue(View.GONE)
        model.rawLoading = false
        model._error.trySend(model.errorMessageProvider.getLocalizedMessage(exception))
    }
}
