/*
 * Syncs transactions through the view model's repository after a successful refund or void and
 * posts a confirmation message. The message uses the refund text when the refund button is visible
 * and the void text otherwise, and carries the amount stored by ProcessTransactionStatus before
 * this sync was launched.
 */
package com.landeto.phoenix.payments.ui.screens.transactiondetails

import android.util.Log
import android.view.View

import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.domain.model.poskit.TransactionsSyncResult
import com.landeto.phoenix.payments.util.dehydrate

class ProcessTransactionStatusSyncInlined(
    private val viewModel: TransactionDetailsViewModel,
) {
    suspend operator fun invoke() {
        val result = viewModel.transactionsRepository.syncTransactions()
        if (result is TransactionsSyncResult.Failure) {
            Log.d("TransactionDetailsViewModel", "sync Transactions - failure ${result.error}")
        } else {
            if (result is TransactionsSyncResult.Success) {
                Log.d("TransactionDetailsViewModel", "sync Transactions - success=")
                val msg =
                    if (viewModel.refundButtonIsVisible) {
                        dehydrate(R.string.transaction_details_toast_refund_message, viewModel.refundedOrVoidedAmount)
                    } else {
                        dehydrate(R.string.transaction_details_toast_void_message, viewModel.refundedOrVoidedAmount)
                    }
                viewModel._refundOrVoidMessageLiveData.postValue(msg)
            }
        }
        // Reached after a failure, a success or any other result, so the progress bar shown before
        // the sync is hidden here unless the repository call throws.
        viewModel._progressBarVisibility.postValue(View.GONE)
        viewModel.rawLoading = false
    }
}
