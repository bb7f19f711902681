/*
 * Refunds the transaction shown by the view model and acts on the outcome. A cancellation is only
 * logged, and a failure is sent as a localized message to the view model's error channel. On
 * success, it stores the formatted amount, shows the progress bar and starts a separate coroutine
 * in viewModelScope that syncs transactions. That coroutine posts a toast message only when the
 * sync succeeds, but it clears the loading state in every case. Its own exception handler clears
 * the same state if the sync throws. All shared state lives on the view model, and this class
 * writes its fields directly.
 */
package com.landeto.phoenix.payments.ui.screens.transactiondetails

import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.domain.model.poskit.TransactionStatusResult
import com.landeto.phoenix.payments.domain.model.poskit.TransactionsSyncResult
import com.landeto.phoenix.payments.util.dehydrate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class RefundTransactionAction(
    private val viewModel: TransactionDetailsViewModel
) {

    suspend fun run() {
        when (val status = viewModel.transactionsRepository.refundTransaction(viewModel.transactionUI.id)) {
            TransactionStatusResult.Cancelled -> {
                Log.d("TransactionDetailsViewModel", "processTransactionStatus - cancelled")
            }

            is TransactionStatusResult.Failure -> {
                Log.d("TransactionDetailsViewModel", "processTransactionStatus - failure")
                viewModel._error.trySend(viewModel.errorMessageProvider.getLocalizedMessage(status.error))
            }

            is TransactionStatusResult.Success -> {
                Log.d("TransactionDetailsViewModel", "processTransactionStatus - success")

                // The amount is kept on the view model so that the toast built after the sync can
                // include it. The sync finishes after run() has already returned.
                viewModel.refundedOrVoidedAmount = viewModel.universalCurrencyManager.formatCurrency(status.value.amounts.transactionAmount)

                viewModel._progressBarVisibility.postValue(View.VISIBLE)
                viewModel.rawLoading = true
                // A failed sync hides the progress bar before reporting the error
                viewModel.viewModelScope.launch(CoroutineExceptionHandler { _, exception ->
                    viewModel._progressBarVisibility.postValue(View.GONE)
                    viewModel.rawLoading = false
                    viewModel._error.trySend(viewModel.errorMessageProvider.getLocalizedMessage(exception))
                }) {
                    // Because launch does not wait, this block runs after run() has returned. A
                    // caller cannot rely on the sync or the toast being finished when run()
                    // completes.
                    when (val syncResult = viewModel.transactionsRepository.syncTransactions()) {
                        is TransactionsSyncResult.Failure -> Log.d("TransactionDetailsViewModel", "sync Transactions - failure ${syncResult.error}")
                        is TransactionsSyncResult.Success -> {
                            Log.d("TransactionDetailsViewModel", "sync Transactions - success=")

                            viewModel._refundOrVoidMessageLiveData.postValue(
                                if (viewModel.refundButtonIsVisible) {
                                    dehydrate(
                                        R.string.transaction_details_toast_refund_message,
                                        viewModel.refundedOrVoidedAmount
                                    )
                                } else {
                                    dehydrate(
                                        R.string.transaction_details_toast_void_message,
                                        viewModel.refundedOrVoidedAmount
                                    )
                                }
                            )
                        }
                    }

                    // Both sync results reach this point, including the Failure that is only
                    // logged. The progress bar and rawLoading are reset whether or not a toast was
                    // posted.
                    viewModel._progressBarVisibility.postValue(View.GONE)
                    viewModel.rawLoading = false
                }
            }
        }
    }
}
