/*
 * Runs an injected sync call and turns its result into UI state on the transaction details view
 * model. It does the same work as ProcessTransactionStatusSyncInlined, but it takes the call as a
 * lambda instead of calling the repository itself, so the caller decides which sync runs.
 */
package com.landeto.phoenix.payments.ui.screens.transactiondetails

import android.util.Log
import android.view.View

import com.fentarex.phoenix.payments.R
import com.landeto.phoenix.payments.domain.model.poskit.TransactionsSyncResult
import com.landeto.phoenix.payments.util.dehydrate

class ProcessTransactionsSync(
    private val run: suspend () -> TransactionsSyncResult?,
    private val model: TransactionDetailsViewModel,
) {
        suspend operator fun invoke() {
                val result = run()
                if (result is TransactionsSyncResult.Failure) {
                    Log.d("TransactionDetailsViewModel", "sync Transactions - failure ${result.error}")
                } else {
                    if (result is TransactionsSyncResult.Success) {
                        Log.d("TransactionDetailsViewModel", "sync Transactions - success=")
                        val msg =
                            if (model.refundButtonIsVisible) {
                                dehydrate(R.string.transaction_details_toast_refund_message, model.refundedOrVoidedAmount)
                            } else {
                                dehydrate(R.string.transaction_details_toast_void_message, model.refundedOrVoidedAmount)
                            }
                        model._refundOrVoidMessageLiveData.postValue(msg)
                    }
                }
                // A null or failed result still ends here, so the loading state is cleared on
                // every path that returns normally.
                model._progressBarVisibility.postValue(View.GONE)
                model.rawLoading = false
            }
    }
