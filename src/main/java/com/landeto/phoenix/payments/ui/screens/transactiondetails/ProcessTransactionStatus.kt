/*
 * Runs a supplied status request and reacts to its outcome on the transaction details view model.
 * A cancelled result is only logged and a null result matches no branch, so neither changes the
 * UI. A failure sends a localized message to the error channel. A success records the formatted
 * transaction amount, shows the progress bar and starts a transaction sync in the view model's
 * scope. The sync runs in its own coroutine, so invoke returns before it finishes, and the loading
 * state is cleared later by the sync step or by the exception handler.
 */
package com.landeto.phoenix.payments.ui.screens.transactiondetails

import android.util.Log
import android.view.View

import androidx.lifecycle.viewModelScope

import com.landeto.phoenix.payments.domain.model.poskit.TransactionStatusResult

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ProcessTransactionStatus(
    private val run: suspend () -> TransactionStatusResult?,
    private val model: TransactionDetailsViewModel,
) {
        suspend operator fun invoke() {
                val result = run()
                if (result == TransactionStatusResult.Cancelled) {
                    Log.d("TransactionDetailsViewModel", "processTransactionStatus - cancelled")
                } else {
                    if (result is TransactionStatusResult.Failure) {
                        Log.d("TransactionDetailsViewModel", "processTransactionStatus - failure")
                        model._error.trySend(model.errorMessageProvider.getLocalizedMessage(result.error))
                    } else {
                        if (result is TransactionStatusResult.Success) {
                            Log.d("TransactionDetailsViewModel", "processTransactionStatus - success")
                            // Update refunded or voided amount
                            model.refundedOrVoidedAmount = model.universalCurrencyManager.formatCurrency(result.value.amounts.transactionAmount)

                            // Update UI
                            model._progressBarVisibility.postValue(View.VISIBLE)
                            model.rawLoading = true

                            // Sync transactions
                            model.viewModelScope.launch(TransactionDetailsViewModelSyncExceptionHandler(CoroutineExceptionHandler, model)) {
                                // Any exception thrown by the sync goes to the handler passed to
                                // launch, which hides the progress bar and reports the error, so
                                // the loading state set above is cleared whether the sync returns
                                // or throws.
                                ProcessTransactionStatusSyncInlined(model)()
                            }
                        }
                    }
                }
            }
    }
